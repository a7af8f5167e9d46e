/*
 * Presenter for the route list, with an empty item-click hook; RouteListFragment handles clicks
 * itself.
 */
package app.quarato.in.myapplication.mvp.booking.route;

import app.quarato.in.myapplication.mvp.BasePresenter;

public class RouteListPresenter extends BasePresenter<RouteListView> {

    protected  void onItemClicked(int position) {
    }

}
