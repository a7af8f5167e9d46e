package app.quarato.in.v2.models.payments;

public class ResponseWalletBalance {
    private boolean success;
    private String message;
    private String errorCode;
    private Wallet wallet;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Wallet getWallet() {
        return wallet;
    }
}
