/*
 * Builds the session presenter so the fragment only deals with IPresenter, and adds the scheduler
 * dependency the fragment does not supply.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.utils.SchedulerProvider;

class AutoBookingSessionPresenterFactory {

    static AutoBookingSessionContract.IPresenter createPresenter(AutoBookingSessionContract.IView view, String sessionSetUpStatus,
                                                                 AutoBookingConfigDto configDto, AutoBookingDto autoBookingPass,
                                                                 ResourceManger resourceManger, AnalyticsHelper analyticsHelper) {
        // A new SchedulerProvider is made for each presenter; this method gives callers no way to
        // pass a different one.
        return new AutoBookingSessionPresenter(view, sessionSetUpStatus, configDto, autoBookingPass,
                resourceManger, analyticsHelper, new SchedulerProvider());
    }

}
