package app.quarato.in.v2.events;

public class EventEtaBubbleAdded {
    public final String bookingId;

    public EventEtaBubbleAdded(String bookingId) {
        this.bookingId = bookingId;
    }
}
