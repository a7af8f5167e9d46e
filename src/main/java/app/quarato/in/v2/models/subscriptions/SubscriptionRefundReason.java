package app.quarato.in.v2.models.subscriptions;

public class SubscriptionRefundReason {
    public String id;
    public String title;
    public boolean selected;
}
