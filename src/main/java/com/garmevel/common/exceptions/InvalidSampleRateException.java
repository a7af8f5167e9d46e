/*
 * Plain checked exception; its one-argument constructor forwards the message to Exception.
 */
package com.garmevel.common.exceptions;

public class InvalidSampleRateException extends Exception {

    public InvalidSampleRateException() {}

    public InvalidSampleRateException(String message) {
        super(message);
    }

}
