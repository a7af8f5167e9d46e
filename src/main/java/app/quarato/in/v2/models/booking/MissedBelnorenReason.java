package app.quarato.in.v2.models.booking;

import java.util.List;

public class MissedBelnorenReason {
    private int id;
    private String message;
    private String reasonInfo;
    private List<ActionButton> actions;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getReasonInfo() {
        return reasonInfo;
    }

    public List<ActionButton> getActions() {
        return actions;
    }
}
