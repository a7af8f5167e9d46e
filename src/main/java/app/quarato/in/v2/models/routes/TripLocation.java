package app.quarato.in.v2.models.routes;

public class TripLocation {
    public String locName;
    public double locLat;
    public double locLng;
}
