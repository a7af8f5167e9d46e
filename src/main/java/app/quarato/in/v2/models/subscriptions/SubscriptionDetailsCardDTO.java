package app.quarato.in.v2.models.subscriptions;

public class SubscriptionDetailsCardDTO {
    public String type;
    public Object data;
}
