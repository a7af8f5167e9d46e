package app.quarato.in.v2.models.booking;

public class ResponseSuggestSlot {
    public String title;
    public String message;
}
