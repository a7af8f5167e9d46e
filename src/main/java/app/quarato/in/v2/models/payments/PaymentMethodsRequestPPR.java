package app.quarato.in.v2.models.payments;

public class PaymentMethodsRequestPPR {
    public String tripId;
    public long boardingTime;
    public String fromId;
    public String toId;
}
