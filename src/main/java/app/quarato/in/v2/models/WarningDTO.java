package app.quarato.in.v2.models;

import java.util.List;

public class WarningDTO {
    public String code;
    public String title;
    public String message;
    public List<PopupActionDTO> actionDTOs;
}
