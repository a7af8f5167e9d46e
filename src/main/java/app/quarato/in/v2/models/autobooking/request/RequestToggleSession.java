package app.quarato.in.v2.models.autobooking.request;

import app.quarato.in.v2.models.autobooking.BookingSession;

public class RequestToggleSession {
    public boolean isActive;
    public String sessionType;

    public RequestToggleSession(boolean isActive, BookingSession.Type sessionType) {
        this.isActive = isActive;
        this.sessionType = sessionType == null ? null : sessionType.toString();
    }
}
