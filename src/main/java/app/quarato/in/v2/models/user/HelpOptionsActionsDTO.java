package app.quarato.in.v2.models.user;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

public class HelpOptionsActionsDTO {
    public String type;
    public String text;
    public ActionDTO action;

    public HelpOptionsActionsDTO(String type, String text) {
        this.type = type;
        this.text = text;
    }
}
