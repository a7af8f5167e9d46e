package app.quarato.in.v2.models.payments;

public class TransactionStatus {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
