package app.quarato.in.v2.models.timeslots;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

public class RouteInfoDTO {
    public String text;
    public String cta;
    public String type;
    public ActionDTO actionDTO;
}
