package app.quarato.in.v2.models.routes;

import java.util.List;

public class RoutePointsData {
    public String encodedRoutePoints;
    public List<TripLocation> intermediateLocations;
}
