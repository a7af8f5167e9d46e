/*
 * A time-slot list item that holds a title and a reach-by label, plus an enabled flag passed to
 * DisableOnTapSlot together with the TIME_SLOT type.
 */
package app.quarato.in.myapplication.autobooking.adapter.time;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.base.disableontap.DisableOnTapSlot;

public class TimeSlot extends DisableOnTapSlot {

    private String timeSlotTitle;
    private String reachByLabel;

    public TimeSlot(long id, String timeSlotTitle, String reachByLabel, boolean isEnabled) {
        super(id, Slot.Type.TIME_SLOT, isEnabled);
        this.timeSlotTitle = timeSlotTitle;
        this.reachByLabel = reachByLabel;
    }

    /**
     * Title of the time slot
     */
    public String getTimeSlotTitle() {
        return timeSlotTitle;
    }

    /**
     * Label of the reach-by time
     */
    public String getReachByLabel() {
        return reachByLabel;
    }

    /**
     * Equal only for the same class, when the superclass check passes, and when both strings
     * match, with null matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TimeSlot timeSlot = (TimeSlot) o;

        if (timeSlotTitle != null ? !timeSlotTitle.equals(timeSlot.timeSlotTitle) : timeSlot.timeSlotTitle != null)
            return false;
        return reachByLabel != null ? reachByLabel.equals(timeSlot.reachByLabel) : timeSlot.reachByLabel == null;
    }

    /**
     * Starts from the superclass hash and folds in each string with factor 31, counting null as 0;
     * with both strings null the result is 31 * 31 * super.hashCode(), that is 961 times it.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (timeSlotTitle != null ? timeSlotTitle.hashCode() : 0);
        result = 31 * result + (reachByLabel != null ? reachByLabel.hashCode() : 0);
        return result;
    }
}
