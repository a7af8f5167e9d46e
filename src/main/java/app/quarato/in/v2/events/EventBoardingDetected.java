package app.quarato.in.v2.events;

public class EventBoardingDetected {
    public final String bookingId;

    public EventBoardingDetected(String bookingId) {
        this.bookingId = bookingId;
    }
}
