package app.quarato.in.v2.models;

public class BaseApiResponse<T> {
    private boolean success;
    private String message;
    private String errorCode;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }
}
