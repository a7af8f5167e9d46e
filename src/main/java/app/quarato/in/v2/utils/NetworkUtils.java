package app.quarato.in.v2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.ErrorData;
import retrofit2.Response;

/**
 * Connectivity checks, HTTP result checks and mapping of call failures to ErrorData.
 * Failure codes: REQUEST_TIMED_OUT (socket errors and timeouts), NO_INTERNET (other I/O errors),
 * HTTP_<status> (an HTTP error reported as an exception), GENERIC_ERROR (anything else).
 */
public class NetworkUtils {

    public static final String CODE_TIMED_OUT = "REQUEST_TIMED_OUT";
    public static final String CODE_NO_INTERNET = "NO_INTERNET";
    public static final String CODE_GENERIC = "GENERIC_ERROR";

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isInternetConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isCallSuccess(Context context, Response<?> response) {
        return isCallSuccess(context, response, true);
    }

    /**
     * True for a 2xx response. A security status (406, 455, 456, 457) logs the user out, after
     * a message when showDialog is set and an activity is at hand.
     */
    public static boolean isCallSuccess(Context context, Response<?> response, boolean showDialog) {
        if (response == null) {
            return false;
        }
        handleSecurityCode(context, response.code(), showDialog);
        return response.isSuccessful();
    }

    public static boolean isCallSuccess(Context context, int code) {
        handleSecurityCode(context, code, true);
        return code >= 200 && code < 300;
    }

    private static void handleSecurityCode(Context context, int code, boolean showDialog) {
        if (SecurityUtil.isSecurityErrorCode(code)) {
            SecurityUtil.logout(context, code, showDialog);
        }
    }

    public static ErrorData processFailure(Throwable throwable) {
        ErrorData errorData;
        if (throwable instanceof SocketException || throwable instanceof SocketTimeoutException) {
            errorData = new ErrorData(ErrorMessages.REQUEST_TIMED_OUT, CODE_TIMED_OUT);
        } else if (throwable instanceof IOException) {
            errorData = new ErrorData(ErrorMessages.NETWORK_ISSUE, CODE_NO_INTERNET);
        } else if (throwable instanceof retrofit2.HttpException) {
            errorData = new ErrorData(ErrorMessages.GENERIC_ERROR_MSG, "HTTP_" + ((retrofit2.HttpException) throwable).code());
        } else {
            errorData = new ErrorData(ErrorMessages.GENERIC_ERROR_MSG, CODE_GENERIC);
        }
        errorData.setT(throwable);
        return errorData;
    }
}
