package app.quarato.in.v2.events;

public class EventDeboardingDetected {
    public final String bookingId;

    public EventDeboardingDetected(String bookingId) {
        this.bookingId = bookingId;
    }
}
