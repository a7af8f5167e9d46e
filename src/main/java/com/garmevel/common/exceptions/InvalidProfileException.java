package com.garmevel.common.exceptions;

/**
 * The profile setting is not valid.
 */
public class InvalidProfileException extends Exception {

    /**
     * setProfile throws this no-argument form, so getMessage() returns null.
     */
    public InvalidProfileException() {}

    public InvalidProfileException(String message) {
        super(message);
    }

}
