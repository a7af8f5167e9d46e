package app.quarato.in.v2.models.payments;

public class PaymentOffer {
    public String text;
    public String subText;
    public String imgUrl;
    public String actionUrl;
}
