package app.quarato.in.v2.models.booking;

import app.quarato.in.v3.ride_confirmation.data.RideConfirmationScreenData;

public class ResponseCreateBooking extends Booking {
    public String title;
    public String detail;
    public String infoText;
    public String action;
    public RideConfirmationScreenData screenData;
}
