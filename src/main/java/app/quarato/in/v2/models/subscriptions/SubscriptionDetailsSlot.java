package app.quarato.in.v2.models.subscriptions;

public class SubscriptionDetailsSlot {
    public String slot;

    public String getSlot() {
        return slot;
    }
}
