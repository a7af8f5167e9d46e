package app.quarato.in.v2.models.autobooking.request;

import app.quarato.in.v2.models.autobooking.BookingSession;

public class RequestUpdatePass {
    public String abPassId;
    public String initialTimeWindowId;
    public String timeWindowId;
    public String sessionType;
    public String fromLocationId;
    public String toLocationId;

    public RequestUpdatePass(String abPassId, String initialTimeWindowId, String timeWindowId,
                             BookingSession.Type sessionType, String fromLocationId, String toLocationId) {
        this.abPassId = abPassId;
        this.initialTimeWindowId = initialTimeWindowId;
        this.timeWindowId = timeWindowId;
        this.sessionType = sessionType == null ? null : sessionType.toString();
        this.fromLocationId = fromLocationId;
        this.toLocationId = toLocationId;
    }
}
