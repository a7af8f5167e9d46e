package app.quarato.in.v2.models;

public class BaseResponse {
    private boolean success;
    private String message;
    private String errorCode;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
