/*
 * Listener that receives the data of type T when an action is clicked.
 */
package app.quarato.in.utility;

public interface ActionClickCallback<T> {

    void onActionClick(T data);
}
