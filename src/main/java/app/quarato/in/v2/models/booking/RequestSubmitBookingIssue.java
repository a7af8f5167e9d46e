package app.quarato.in.v2.models.booking;

public class RequestSubmitBookingIssue {
    public String bookingId;
    public int issueId;
    public String feedback;
}
