package app.quarato.in.v2.models.routes;

import java.util.List;

import app.quarato.in.v2.models.timeslots.LocationDetailsModel;

public class RouteDetailsDto {
    public String routedId;
    public List<RouteStopDto> stopsList;
    public String routePoints;
    public LocationDetailsModel pickUpLocation;
    public LocationDetailsModel dropLocation;
    public LocationDetailsModel fromLocation;
    public LocationDetailsModel toLocation;
    public DirectionsDto fromWalkingDistance;
    public DirectionsDto toWalkingDistance;

    public RouteDetailsDto(ResponseRouteDetails details) {
        if (details != null) {
            this.stopsList = details.stopsList;
            this.routePoints = details.routePoints;
        }
    }
}
