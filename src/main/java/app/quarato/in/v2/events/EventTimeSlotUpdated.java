package app.quarato.in.v2.events;

public class EventTimeSlotUpdated {
    public final boolean isSoldOut;

    public EventTimeSlotUpdated(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }
}
