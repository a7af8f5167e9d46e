package app.quarato.in.v2.models.autobooking;

public class TimeWindowViewData {
    public CharSequence title;
    public String timeWindowText;
    public CharSequence reachTimeText;
    public String operationalDaysText;
    public boolean showSuggestedSlotView;

    public TimeWindowViewData(String title, String timeWindowText, CharSequence reachTimeText, String operationalDaysText,
                              boolean showSuggestedSlotView) {
        this.title = title;
        this.timeWindowText = timeWindowText;
        this.reachTimeText = reachTimeText;
        this.operationalDaysText = operationalDaysText;
        this.showSuggestedSlotView = showSuggestedSlotView;
    }
}
