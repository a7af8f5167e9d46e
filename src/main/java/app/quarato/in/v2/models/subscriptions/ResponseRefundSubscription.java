package app.quarato.in.v2.models.subscriptions;

public class ResponseRefundSubscription {
    public String title;
    public String message;
}
