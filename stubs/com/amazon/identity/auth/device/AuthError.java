// Stand-in for the Login with Amazon SDK's error.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public enum ERROR_TYPE { ERROR_UNKNOWN, ERROR_BAD_PARAM, ERROR_SERVER_REPSONSE }

    public AuthError(String message, ERROR_TYPE type) {
        this(message, null, type);
    }

    public AuthError(String message, Throwable cause, ERROR_TYPE type) {
        super(message, cause);
    }
}
