package app.quarato.in.v2.models.booking;

public class RequestSosAlert {
    public String bookingId;
    public Double lat;
    public Double lng;
}
