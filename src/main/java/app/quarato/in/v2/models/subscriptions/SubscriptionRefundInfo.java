package app.quarato.in.v2.models.subscriptions;

public class SubscriptionRefundInfo {
    public String title;
    public String message;
}
