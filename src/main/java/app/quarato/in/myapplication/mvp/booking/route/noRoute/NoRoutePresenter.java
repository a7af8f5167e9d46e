/*
 * Empty presenter bound to NoRouteView, supplied to the fragment by createPresenter.
 */
package app.quarato.in.myapplication.mvp.booking.route.noRoute;

import app.quarato.in.myapplication.mvp.BasePresenter;

public class NoRoutePresenter extends BasePresenter<NoRouteView> {
    public NoRoutePresenter() {

    }

}
