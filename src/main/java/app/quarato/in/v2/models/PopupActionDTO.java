package app.quarato.in.v2.models;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

public class PopupActionDTO {
    public String text;
    public String type;
    public ActionDTO actionDTO;
}
