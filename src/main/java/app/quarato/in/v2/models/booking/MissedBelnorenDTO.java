package app.quarato.in.v2.models.booking;

public class MissedBelnorenDTO {
    private String text;
    private String missedActionText;
    private String notMissedActionText;
    private boolean notMissedPopupEnabled;
    private String notMissedPopupTitle;
    private String notMissedPopupMessage;
    private String notMissedPopupAction;

    public String getText() {
        return text;
    }

    public String getMissedActionText() {
        return missedActionText;
    }

    public String getNotMissedActionText() {
        return notMissedActionText;
    }

    public boolean isNotMissedPopupEnabled() {
        return notMissedPopupEnabled;
    }

    public String getNotMissedPopupTitle() {
        return notMissedPopupTitle;
    }

    public String getNotMissedPopupMessage() {
        return notMissedPopupMessage;
    }

    public String getNotMissedPopupAction() {
        return notMissedPopupAction;
    }
}
