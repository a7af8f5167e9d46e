package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

public class BookingOptionDTO {
    public String type;
    public String title;
    public String subText;
    public Double pprFare;
    public ActionDTO actionDTO;
}
