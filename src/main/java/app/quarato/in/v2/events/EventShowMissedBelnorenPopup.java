package app.quarato.in.v2.events;

import app.quarato.in.v2.models.booking.MissedBelnorenDTO;

public class EventShowMissedBelnorenPopup {
    public final MissedBelnorenDTO missedBelnorenDTO;

    public EventShowMissedBelnorenPopup(MissedBelnorenDTO missedBelnorenDTO) {
        this.missedBelnorenDTO = missedBelnorenDTO;
    }
}
