package app.quarato.in.v2.models.booking;

import java.util.List;

public class CancelReason {
    private int id;
    private String message;
    private String messageInfo;
    private List<ActionButton> actions;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public List<ActionButton> getActions() {
        return actions;
    }
}
