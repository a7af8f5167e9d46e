package app.quarato.in.v2.models.booking;

public class RequestCancelBooking {
    public String bookingId;
    public int reasonId;

    public RequestCancelBooking(String bookingId, int reasonId) {
        this.bookingId = bookingId;
        this.reasonId = reasonId;
    }
}
