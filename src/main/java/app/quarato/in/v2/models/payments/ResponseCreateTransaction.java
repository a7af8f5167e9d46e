package app.quarato.in.v2.models.payments;

public class ResponseCreateTransaction {
    private boolean success;
    private String message;
    private BelnorenTransaction belnorenTransaction;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public BelnorenTransaction getBelnorenTransaction() {
        return belnorenTransaction;
    }
}
