/*
 * Receives the fetched time windows for the current session and opens the picker with the
 * presenter's current selection marked. The session type and pickup and drop names are held only
 * for the listener's not-available analytics. A null or empty list shows the empty-window message,
 * and a failure shows the server's message; each path hides the loader.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.helpers.TimeWindowListConverter;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.network.ApiSubscriber;

import java.util.List;

class TimeWindowsSubscriber extends ApiSubscriber<List<TimeWindowDto>> {

    final String sessionType;
    final String fromName;
    final String toName;
    final AutoBookingSessionPresenter presenter;

    TimeWindowsSubscriber(AutoBookingSessionPresenter presenter, String sessionType, String fromName, String toName) {
        this.presenter = presenter;
        this.sessionType = sessionType;
        this.fromName = fromName;
        this.toName = toName;
    }

    @Override
    public void onSuccess(List<TimeWindowDto> timeWindows, String message) {
        if (timeWindows != null && timeWindows.size() > 0) {
            // Yields -1 when the current selection is not in the fetched list; the same index goes
            // to the view and to the listener.
            int selectedTimeWindowPosition = presenter.getSelectedTimeWindowPosition(timeWindows, presenter.selectedTimeWindow);
            String title = presenter.isEveningSession ? presenter.mResourceManager.getSelectEveningTimeText() : presenter.mResourceManager.getSelectMorningTimeText();
            TimeWindowListConverter timeWindowListConverter = new TimeWindowListConverter(timeWindows, null);
            List<Slot> timeWindowSlots = timeWindowListConverter.getSlots();
            presenter.mView.showTimeWindowList(timeWindowSlots, title, selectedTimeWindowPosition,
                    new TimeSlotClickListener(this, timeWindows, selectedTimeWindowPosition));
            presenter.mView.hideLoader();
        } else {
            presenter.mView.hideLoader();
            presenter.mView.showErrorView(presenter.mResourceManager.getEmptyTimeWindowMessage());
        }
    }

    @Override
    public void onFailure(ErrorData errorData) {
        // presenter.mView is used without a null check here, unlike in the listener.
        presenter.mView.hideLoader();
        presenter.mView.showErrorView(errorData.getMessage());
    }
}
