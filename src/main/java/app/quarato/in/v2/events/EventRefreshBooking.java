package app.quarato.in.v2.events;

public class EventRefreshBooking {
    public final String bookingId;

    public EventRefreshBooking(String bookingId) {
        this.bookingId = bookingId;
    }
}
