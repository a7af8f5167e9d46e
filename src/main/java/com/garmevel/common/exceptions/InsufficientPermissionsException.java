/*
 * Checked exception carrying nothing beyond an optional message handed to Exception.
 */
package com.garmevel.common.exceptions;

public class InsufficientPermissionsException extends Exception {

    public InsufficientPermissionsException() {}

    public InsufficientPermissionsException(String message) {
        super(message);
    }

}
