package app.quarato.in.v2.events;

import app.quarato.in.v2.models.ErrorData;

public class EventEtaBubbleError {
    public final ErrorData errorData;
    public final String bookingId;

    public EventEtaBubbleError(ErrorData errorData, String bookingId) {
        this.errorData = errorData;
        this.bookingId = bookingId;
    }
}
