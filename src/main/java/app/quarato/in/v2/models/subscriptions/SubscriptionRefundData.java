package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class SubscriptionRefundData {
    public List<SubscriptionRefundReason> refundReasons;
    public SubscriptionRefundAdditionalInfo subscriptionRefundAdditionalInfo;
    public SubscriptionRefundInfo refundInfo;
}
