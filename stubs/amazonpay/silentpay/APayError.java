// Stand-in for the Amazon Pay silentpay SDK's error.
package amazonpay.silentpay;

import android.content.Intent;

public class APayError {
    public enum ErrorType { AUTH_ERROR, PAYMENT_ERROR }

    private static final String EXTRA_TYPE = "apay_error_type";
    private static final String EXTRA_MESSAGE = "apay_error_message";

    private final ErrorType errorType;
    private final String message;

    APayError(ErrorType errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    public static APayError fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) return null;
        return new APayError(ErrorType.valueOf(intent.getStringExtra(EXTRA_TYPE)), intent.getStringExtra(EXTRA_MESSAGE));
    }

    static void put(Intent intent, APayError error) {
        intent.putExtra(EXTRA_TYPE, error.errorType.name()).putExtra(EXTRA_MESSAGE, error.message);
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }
}
