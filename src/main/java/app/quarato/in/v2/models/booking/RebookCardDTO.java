package app.quarato.in.v2.models.booking;

public class RebookCardDTO {
    public Booking booking;
    public String action;
}
