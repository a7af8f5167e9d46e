package app.quarato.in.v2.models.subscriptions;

import java.util.List;

import app.quarato.in.v2.models.ActionFeedbackDTO;

public class RequestPassPaymentMethods {
    public String subscriptionId;
    public String userSubscriptionId;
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
    public boolean onlyAddOn;
    public boolean selectTimeEnabled;
    public List<Integer> cardIds;
    public ActionFeedbackDTO actionFeedbackDTO;
}
