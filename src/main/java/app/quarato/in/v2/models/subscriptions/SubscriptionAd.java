package app.quarato.in.v2.models.subscriptions;

public class SubscriptionAd {
    public String actionUrl;
}
