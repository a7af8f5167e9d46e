package app.quarato.in.v2.models;

public class RetryDto {
    public String id;
    public String message;
    public RetryListener retryListener;

    public RetryDto(String id, String message, RetryListener retryListener) {
        this.id = id;
        this.message = message;
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
