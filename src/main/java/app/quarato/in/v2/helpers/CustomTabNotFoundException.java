package app.quarato.in.v2.helpers;

public class CustomTabNotFoundException extends Exception {

    public CustomTabNotFoundException(String message) {
        super(message);
    }

    public CustomTabNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
