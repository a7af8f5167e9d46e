package app.quarato.in.v2.models.booking;

public class CancelledBookingDTO {

}
