package app.quarato.in.v2.models.autobooking;

public class BuyPassSessionInfo {
    public String initialTimeWindowId;
    public String timeWindowId;
    public String sessionType;
    public String fromLocationId;
    public String toLocationId;

    public BuyPassSessionInfo(String initialTimeWindowId, String timeWindowId, BookingSession.Type sessionType,
                              String fromLocationId, String toLocationId) {
        this.initialTimeWindowId = initialTimeWindowId;
        this.timeWindowId = timeWindowId;
        this.sessionType = sessionType == null ? null : sessionType.toString();
        this.fromLocationId = fromLocationId;
        this.toLocationId = toLocationId;
    }
}
