package app.quarato.in.v2.models.routes;

public class RouteLocationDTO {
    public String locationName;
    public double lat;
    public double lng;
}
