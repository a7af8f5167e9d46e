package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class SubscriptionSessionData {
    public String title;
    public String fromId;
    public String toId;
    public String fromName;
    public String toName;
    public String routeType;
    public String tripType;
    public boolean selectTimeEnabled;
    public SessionCardTime sessionCardTime;

    public static class SessionCardTime {
        public String title;
        public String subTitle;
        public SessionCardTimeSlot savedSlot;
        public List<SessionCardTimeSlot> sessionCardTimeSlots;
    }
}
