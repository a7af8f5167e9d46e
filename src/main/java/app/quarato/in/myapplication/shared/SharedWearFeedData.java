/*
 * Pairs a type string with a data value held as Object, which readers cast themselves.
 */
package app.quarato.in.myapplication.shared;

public class SharedWearFeedData {
    public String type;
    public Object data;
}
