package app.quarato.in.v2.models.payments;

public class ResponseTransactionStatus {
    private boolean success;
    private String message;
    private TransactionStatus transactionStatus;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
