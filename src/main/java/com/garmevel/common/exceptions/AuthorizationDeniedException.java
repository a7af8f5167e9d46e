/*
 * Plain checked exception whose only state is an optional message passed to Exception.
 */
package com.garmevel.common.exceptions;

/**
 * The authorization was denied.
 */
public class AuthorizationDeniedException extends Exception {

    public AuthorizationDeniedException() {}

    public AuthorizationDeniedException(String message) {
        super(message);
    }

}
