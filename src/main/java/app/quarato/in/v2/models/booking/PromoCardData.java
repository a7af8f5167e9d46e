package app.quarato.in.v2.models.booking;

public class PromoCardData {
    public String title;
    public String message;
    public String deeplink;
    public String action;
}
