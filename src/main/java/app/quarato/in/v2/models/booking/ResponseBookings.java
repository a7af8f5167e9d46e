package app.quarato.in.v2.models.booking;

import java.util.ArrayList;

public class ResponseBookings {
    private boolean success;
    private String message;
    private String errorCode;
    public ArrayList<Booking> bookings;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
