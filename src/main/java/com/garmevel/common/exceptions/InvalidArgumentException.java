/*
 * Checked exception with no extra fields; a given message goes to Exception.
 */
package com.garmevel.common.exceptions;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException() {}

    public InvalidArgumentException(String message) {
        super(message);
    }

}
