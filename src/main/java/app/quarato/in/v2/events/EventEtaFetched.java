package app.quarato.in.v2.events;

import app.quarato.in.v2.models.booking.BelnorenTracking;

public class EventEtaFetched {
    public final String bookingId;
    public final BelnorenTracking belnorenTracking;

    public EventEtaFetched(String bookingId, BelnorenTracking belnorenTracking) {
        this.bookingId = bookingId;
        this.belnorenTracking = belnorenTracking;
    }
}
