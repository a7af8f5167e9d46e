/*
 * Carries an operation outcome: a success flag, an untyped obj payload that callers must cast, and
 * an error message.
 */
package app.quarato.in.data;

public class Result {
    public Object obj;
    public boolean isSuccess;
    public String errorMessage;
}
