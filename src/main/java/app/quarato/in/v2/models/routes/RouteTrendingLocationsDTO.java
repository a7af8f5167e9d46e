package app.quarato.in.v2.models.routes;

import java.util.List;

public class RouteTrendingLocationsDTO {
    public List trendingLocations;
}
