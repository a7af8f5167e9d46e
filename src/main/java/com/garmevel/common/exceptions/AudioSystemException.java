package com.garmevel.common.exceptions;

/**
 * This exception indicates that an internal error has occurred.
 */
public class AudioSystemException extends Exception {

    /**
     * The no-argument form leaves getMessage() null.
     */
    public AudioSystemException() {}

    public AudioSystemException(String message)
    {
        super(message);
    }

}
