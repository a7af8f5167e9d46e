package app.quarato.in.v2.models.payments;

import java.util.Map;

public class ResponseWalletBalance {
    private boolean success;
    private String message;
    private String errorCode;
    private Map<String, String> data;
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

    public Map<String, String> getData() {
        return data;
    }

    public Wallet getWallet() {
        return wallet;
    }
}
