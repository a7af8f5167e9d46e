package app.quarato.in.v2.models.subscriptions;

public class PreferredRouteRideDTO {
    public String type;
    public String fromLocation;
    public String toLocation;
}
