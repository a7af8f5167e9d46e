package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

public class TrackBelnorenActionDTO {
    public String type;
    public String text;
    public String landmarkText;
    public String icon;
    public ActionDTO actionData;
}
