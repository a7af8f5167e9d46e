package app.quarato.in.v2.events;

import app.quarato.in.v2.models.ErrorData;

public class EventETAError {
    public final ErrorData errorData;
    public final String bookingId;

    public EventETAError(ErrorData errorData, String bookingId) {
        this.errorData = errorData;
        this.bookingId = bookingId;
    }
}
