package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.models.ActionFeedbackDTO;

public class RequestCreateBooking {
    public String tripId;
    public String fromId;
    public String toId;
    public long boardingTime;
    public String userFromName;
    public Double userFromLat;
    public Double userFromLng;
    public String userToName;
    public Double userToLat;
    public Double userToLng;
    public Double currLat;
    public Double currLong;
    public double gpsAccuracy;
    public String couponId;
    public boolean override;
    public boolean isRebook;
    public Boolean isCancel;
    public String parentBookingId;
    public String rescheduleBookingId;
    public Integer rescheduleReasonId;
    public boolean cashbackEligible;
    public String walletType;
    public SurchargeDetails surchargeDetails;
    public ActionFeedbackDTO actionFeedbackDTO;
}
