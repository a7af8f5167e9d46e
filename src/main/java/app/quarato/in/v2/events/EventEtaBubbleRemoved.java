package app.quarato.in.v2.events;

public class EventEtaBubbleRemoved {
    public final String bookingId;

    public EventEtaBubbleRemoved(String bookingId) {
        this.bookingId = bookingId;
    }
}
