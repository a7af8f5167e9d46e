package app.quarato.in.v2.models.booking;

public class PaymentPassOfferDTO {
    public String text;
    public String iconUrl;
    public String actionUrl;
}
