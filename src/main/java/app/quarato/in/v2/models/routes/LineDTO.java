package app.quarato.in.v2.models.routes;

import java.util.List;

import app.quarato.in.v2.models.booking.LocationDTO;

public class LineDTO {
    public int routeId;
    public int reverseRouteId;
    public int startPosition;
    public int endPosition;
    public String color;
    public String reverseColor;
    public String fromName;
    public String toName;
    public String reverseFromName;
    public String reverseToName;
    public String via;
    public String reverseVia;
    public int numOfStops;
    public int reverseNumOfStops;
    public int routeLengthInKm;
    public int reverseRouteLengthInKm;
    public int nearestPickupPointId;
    public int reverseNearestPickupPointId;
    public String nearestPickupPointName;
    public String reverseNearestPickupPointName;
    public boolean isRouteFavorite;
    public boolean isReverseRouteFavorite;
    public List<LocationDTO> pickupPoints;
    public String routePoints;
}
