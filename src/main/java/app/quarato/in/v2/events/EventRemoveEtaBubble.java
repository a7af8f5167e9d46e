package app.quarato.in.v2.events;

public class EventRemoveEtaBubble {
    public final String bookingId;
    public final String reason;

    public EventRemoveEtaBubble(String bookingId, String reason) {
        this.bookingId = bookingId;
        this.reason = reason;
    }
}
