/*
 * Empty view contract used only to type NoRoutePresenter.
 */
package app.quarato.in.myapplication.mvp.booking.route.noRoute;

public interface NoRouteView {
}
