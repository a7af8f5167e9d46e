/*
 * Handles taps in the time-slot sheet for one fetched list, reading and writing presenter state
 * through the subscriber that created it. Tapping an available slot makes it the selected window,
 * refreshes the view and returns true; tapping an unavailable one returns false, showing the
 * not-available dialog and analytics event at most once per listener, never for the preselected
 * position. Any tap at a non-negative position is first offered as the presenter's initial window.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.myapplication.autobooking.timeslotdialog.SelectTimeSlotBottomSheet;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;

import java.util.List;

class TimeSlotClickListener implements SelectTimeSlotBottomSheet.OnClickTimeSlotListener {

    /**
     * Set after the first not-available dialog so later unavailable taps stay silent.
     */
    boolean notAvailableShown;
    /**
     * Index of the presenter's selection within the list, or -1 when it was not found.
     */
    final int initialPosition;
    /**
     * Raw list of TimeWindowDto, cast per element on each tap.
     */
    final List timeWindows;
    final TimeWindowsSubscriber subscriber;

    TimeSlotClickListener(TimeWindowsSubscriber subscriber, List timeWindows, int initialPosition) {
        this.subscriber = subscriber;
        this.timeWindows = timeWindows;
        this.initialPosition = initialPosition;
        notAvailableShown = false;
    }

    @Override
    public boolean onClickTimeSlot(Slot slot, int position) {
        if (position >= 0) {
            TimeWindowDto selectedTimeWindow = (TimeWindowDto)
                    timeWindows.get(position);
            // Runs before the availability check, so even an unavailable first tap becomes the
            // initial window.
            subscriber.presenter.setInitialTimeWindow(selectedTimeWindow);
            if (selectedTimeWindow.slotAvailable) {
                subscriber.presenter.setSelectedTimeWindow(selectedTimeWindow);
                if (subscriber.presenter.mView != null) {
                    subscriber.presenter.mView.setTimeWindow(subscriber.presenter.getSelectedTimeWindowViewData());
                }
                return true;
            } else if (!notAvailableShown && position != initialPosition && subscriber.presenter.mView != null) {
                subscriber.presenter.mView.showSlotNotAvailableDialog(
                        subscriber.presenter.mResourceManager.getSlotNotAvailableTitle(),
                        subscriber.presenter.mResourceManager.getSlotNotAvailableMessage());

                notAvailableShown = true;

                if (subscriber.presenter.mAnalyticsHelper != null) {
                    AnalyticsHelper analyticsHelper = subscriber.presenter.mAnalyticsHelper;
                    String s = subscriber.sessionType;
                    Long startTime = selectedTimeWindow.fromTime;
                    Long endTime = selectedTimeWindow.toTime;
                    String timeWindow = subscriber.presenter.getTimeWindowText(selectedTimeWindow.fromTime, selectedTimeWindow.toTime);
                    String pickup = subscriber.fromName;
                    String drop = subscriber.toName;
                    analyticsHelper.logTimeWindowNotAvailable(s, startTime, endTime, timeWindow, pickup, drop);
                }
            }
            // Unavailable slots are never selected.
            return false;
        }
        // A negative position refers to no time window, so the click is accepted as is
        return true;
    }
}
