package app.quarato.in.v2.models.autobooking;

public class BookingSession {
    public enum Type {
        MORNING,
        EVENING
    }
}
