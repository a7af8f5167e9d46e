/*
 * Builds the presenter for the activity, supplying a new SchedulerProvider so the caller passes
 * only the view, launch source and analytics helper.
 */
package app.quarato.in.myapplication.autobooking;

import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.v2.utils.SchedulerProvider;

class AutoBookingPresenterFactory {
    static AutobookingContract.IPresenter createPresenter(AutobookingContract.IView view,
                                                          String source,
                                                          AnalyticsHelper analyticsHelper) {
        return new AutoBookingPresenter(view, new SchedulerProvider(), analyticsHelper, source);
    }
}
