package app.quarato.in.v2.models.subscriptions;

import java.util.List;
import java.util.Map;

import app.quarato.in.v2.models.ActionFeedbackDTO;

public class RequestBuySubscription {
    public String subscriptionId;
    public String userSubscriptionId;
    public String abPassId;
    public String bookType;
    public String fromId;
    public String toId;
    public String returnFromId;
    public String returnToId;
    public String routeId;
    public String returnRouteId;
    public boolean twoWay;
    public String slotId;
    public Long slotStartTime;
    public Long slotEndTime;
    public String returnSlotId;
    public Long returnSlotStartTime;
    public Long returnSlotEndTime;
    public String userFromName;
    public String userToName;
    public Double userFromLat;
    public Double userFromLng;
    public Double userToLat;
    public Double userToLng;
    public String wallet;
    public String email;
    public String transactionId;
    public String gatewayOrderId;
    public String gatewayPaymentId;
    public String gatewaySignature;
    public String gatewayPayerId;
    public double paymentViaBelnorenWallet;
    public boolean deductBelnorenCashback;
    public boolean onlyAddOn;
    public boolean selectTimeEnabled;
    public List<Integer> cardIds;
    public ActionFeedbackDTO actionFeedbackDTO;
    public Map<String, String> amazonPayChargeStatusResponse;
    public String amazonPayChargeStatus;
}
