package app.quarato.in.v2.events;

public class EventVehicleUpdateDetected {
    public final String bookingId;

    public EventVehicleUpdateDetected(String bookingId) {
        this.bookingId = bookingId;
    }
}
