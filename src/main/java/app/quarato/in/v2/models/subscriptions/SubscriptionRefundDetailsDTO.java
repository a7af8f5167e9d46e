package app.quarato.in.v2.models.subscriptions;

public class SubscriptionRefundDetailsDTO {
    public String key;
    public String value;
    public String color;
    public SubscriptionRefundAdditionalInfo additionalInfo;
}
