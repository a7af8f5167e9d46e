package app.quarato.in.v2.models.subscriptions;

public class PassPlanDTO {
    public String type;
    public String name;
    public String label;
    public String subscriptionId;
    public String userSubscriptionId;
    public String fromId;
    public String toId;
    public String returnFromId;
    public String returnToId;
    public String routeId;
    public String returnRouteId;
    public boolean twoWay;
    public int ridesCount;
    public int validityDays;
    public boolean recommended;
    public boolean isTrialPass;
    public boolean addOnAvailable;
    public String ridesText;
    public String validity;
    public String finalPrice;
    public String price;
    public String discount;
    public String infoText;
    public Double amount;
    public Double cashbackAmount;
    public String userFromName;
    public String userToName;
    public Double userFromLat;
    public Double userFromLng;
    public Double userToLat;
    public Double userToLng;

    public PassPlanDTO(String fromId, String toId, String returnFromId, String returnToId, String routeId,
                       String returnRouteId, boolean twoWay, String subscriptionId, int ridesCount, int validityDays,
                       boolean recommended, boolean isTrialPass) {
        this.fromId = fromId;
        this.toId = toId;
        this.returnFromId = returnFromId;
        this.returnToId = returnToId;
        this.routeId = routeId;
        this.returnRouteId = returnRouteId;
        this.twoWay = twoWay;
        this.subscriptionId = subscriptionId;
        this.ridesCount = ridesCount;
        this.validityDays = validityDays;
        this.recommended = recommended;
        this.isTrialPass = isTrialPass;
    }
}
