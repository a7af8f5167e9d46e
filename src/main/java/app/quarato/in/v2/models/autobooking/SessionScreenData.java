package app.quarato.in.v2.models.autobooking;

public class SessionScreenData {
    public CharSequence title;
    public String fromLocation;
    public String toLocation;
    public int bannerResourceId;
    public String timeLabel;
    public String timeWindowText;
    public CharSequence reachTimeText;
    public String skipViewSubtext;
    public String operationalDaysText;
    public boolean showSuggestedSlotView;
}
