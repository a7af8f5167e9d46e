/*
 * View type for RouteListPresenter; it declares no callbacks.
 */
package app.quarato.in.myapplication.mvp.booking.route;

public interface RouteListView {
}
