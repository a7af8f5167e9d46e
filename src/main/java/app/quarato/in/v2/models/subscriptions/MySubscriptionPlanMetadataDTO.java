package app.quarato.in.v2.models.subscriptions;

public class MySubscriptionPlanMetadataDTO {
    public String key;
    public String value;
    public int template;
}
