/*
 * Two integer result codes: success is 1 and failure is -1.
 */
package app.quarato.in.myapplication.autobooking.helpers;

/**
 * Result codes
 */
public interface ActivityResult {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = -1;
}
