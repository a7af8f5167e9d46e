package app.quarato.in.v2.models.subscriptions;

public class RequestEditSubscription {
    public String userSubscriptionId;
    public String userSelectedBookType;
    public String slotId;
    public Long slotStTime;
    public Long slotEndTime;
    public String returnSlotId;
    public Long returnSlotStTime;
    public Long returnSlotEndTime;
}
