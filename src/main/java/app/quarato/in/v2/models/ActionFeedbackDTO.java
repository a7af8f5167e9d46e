package app.quarato.in.v2.models;

public class ActionFeedbackDTO {
    public String code;
    public String actionId;

    public ActionFeedbackDTO(String code, String actionId) {
        this.code = code;
        this.actionId = actionId;
    }
}
