package app.quarato.in.v2.utils.appConfig.butler;

import java.util.List;

public class PopupDataDTO {
    public String title;
    public String message;
    public List<ActionDTO> actions;
}
