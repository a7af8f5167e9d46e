package app.quarato.in.v2.models.booking;

public class ResponseBookingDetails {
    private boolean success;
    private String message;
    private String errorCode;
    private Booking booking;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Booking getBooking() {
        return booking;
    }
}
