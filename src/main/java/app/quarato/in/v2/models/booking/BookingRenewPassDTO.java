package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.models.KeyValueData;
import java.util.List;

public class BookingRenewPassDTO {
    public long subscriptionId;
    public String topLabel;
    public double farePerRide;
    public int totalRides;
    public int calenderDays;
    public String infoText;
    public List<KeyValueData> detailsData;
}
