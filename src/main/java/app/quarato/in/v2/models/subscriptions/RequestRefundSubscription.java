package app.quarato.in.v2.models.subscriptions;

public class RequestRefundSubscription {
    public String userSubscriptionId;
    public String reasonId;
}
