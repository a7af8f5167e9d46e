package app.quarato.in.v2.models.booking;

public class RequestIgnoreTripFeedbackDTO {
    public String bookingId;
}
