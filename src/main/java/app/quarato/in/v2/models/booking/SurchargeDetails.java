package app.quarato.in.v2.models.booking;

public class SurchargeDetails {
    public String subscriptionId;
    public String wallet;
}
