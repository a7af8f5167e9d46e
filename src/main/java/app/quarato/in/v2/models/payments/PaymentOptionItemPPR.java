package app.quarato.in.v2.models.payments;

public class PaymentOptionItemPPR {
    public String name;
    public String provider;
    public String type;
}
