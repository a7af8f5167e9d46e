package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import java.util.List;

public class BookingCtaDTO {
    public String type;
    public String title;
    public String bookingId;
    public Double pprFare;
    public String infoText;
    public String infoSubtext;
    public List<BookingOptionDTO> bookingOptions;
    public ActionDTO actionDTO;
}
