/*
 * Checked exception with empty and message constructors, adding no state of its own.
 */
package com.garmevel.common.exceptions;

public class InvalidTonePayloadException extends Exception {

    public InvalidTonePayloadException() {}

    public InvalidTonePayloadException(String message) {
        super(message);
    }

}
