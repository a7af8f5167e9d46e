package app.quarato.in.v2.models.autobooking;

import java.util.List;

import app.quarato.in.v2.models.KeyValueData;

public class AutoBookingDto {
    public String abPassId;
    public Long bookingTime;
    public Long autoBookingTime;
    public Long validTo;
    public Integer remainingDays;
    public Boolean showRenew;
    public Boolean morningActive;
    public Boolean eveningActive;
    public String abHelpCenterUrl;
    public List<KeyValueData> metadata;
    public LandmarkDto morningFromLocation;
    public LandmarkDto morningToLocation;
    public LandmarkDto eveningFromLocation;
    public LandmarkDto eveningToLocation;
    public TimeWindowDto morningTimeWindow;
    public TimeWindowDto eveningTimeWindow;
}
