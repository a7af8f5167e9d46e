package app.quarato.in.v2.models.booking;

public class RequestBookingPayment {
    public String bookingId;
    public String wallet;
}
