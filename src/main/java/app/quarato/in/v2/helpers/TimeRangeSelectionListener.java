package app.quarato.in.v2.helpers;

import app.quarato.in.v2.models.subscriptions.SessionCardTimeSlot;

public interface TimeRangeSelectionListener {

    void onTimeRangeSelection(SessionCardTimeSlot timeSlot, int position, int previousPosition);
}
