package app.quarato.in.v2.models.routes;

import java.util.List;

import app.quarato.in.v2.models.booking.LocationDTO;

public class RouteTrendingLocationsDTO {
    public List<LocationDTO> trendingLocations;
}
