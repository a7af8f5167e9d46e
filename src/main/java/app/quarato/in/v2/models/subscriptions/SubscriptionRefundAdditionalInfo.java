package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class SubscriptionRefundAdditionalInfo {
    public String header;
    public String cta;
    public List<SubscriptionRefundDetailsDTO> subscriptionRefundSplitMoneyList;
    public List<KeyValueGenericDTO> footerList;
}
