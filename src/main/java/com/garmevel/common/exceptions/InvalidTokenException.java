package com.garmevel.common.exceptions;

/**
 * The authorization token is not valid.
 */
public class InvalidTokenException extends Exception {

    /**
     * The no-argument form leaves getMessage() null.
     */
    public InvalidTokenException() {}

    public InvalidTokenException(String message)
    {
        super(message);
    }

}
