package app.quarato.in.v2.events;

public class EventLocationLoggingDenied {
    public final double reason;

    public EventLocationLoggingDenied(double reason) {
        this.reason = reason;
    }
}
