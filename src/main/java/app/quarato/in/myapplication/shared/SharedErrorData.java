/*
 * Holds an error code and message set by the constructor; requestId stays zero until assigned.
 */
package app.quarato.in.myapplication.shared;

public class SharedErrorData {
    public int requestId;
    public String errorMessage;
    public String errorCode;

    public SharedErrorData(String code, String text) {
        errorCode = code;
        errorMessage = text;
    }
}
