package app.quarato.in.v2.models.routes;

public class RouteStopDto {
    public String locationId;
    public String name;
    public String type;
    public double latitude;
    public double longitude;
}
