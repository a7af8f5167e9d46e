package app.quarato.in.v2.models.routes;

public class TripData {
    public TripLocation fromLocation;
    public TripLocation toLocation;
}
