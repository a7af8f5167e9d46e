package app.quarato.in.v2.models.booking;

public class PaymentPassOptionDTO {
    public String subscriptionId;
    public double price;
    public double farePerRide;
    public int totalRides;
    public int calenderDays;
    public boolean isTrialPass;
    public boolean twoWay;
    public String routeId;
    public String returnRouteId;
    public String fromId;
    public String fromName;
    public double fromLat;
    public double fromLng;
    public String toId;
    public String toName;
    public double toLat;
    public double toLng;
    public String returnFromId;
    public String returnToId;
}
