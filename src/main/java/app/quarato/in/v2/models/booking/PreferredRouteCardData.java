package app.quarato.in.v2.models.booking;

public class PreferredRouteCardData {
    public String title;
    public String actionName;
    public String routeId;
    public String fromLocationId;
    public String fromLocationName;
    public Double fromLocationLat;
    public Double fromLocationLng;
    public String toLocationId;
    public String toLocationName;
    public Double toLocationLat;
    public Double toLocationLng;
}
