package app.quarato.in.v2.models.routes;

import java.util.List;

public class ResponseRouteDetails {
    public List<RouteStopDto> stopsList;
    public String routePoints;
}
