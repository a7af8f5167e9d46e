package app.quarato.in.v2.events;

public class EventRouteFavouriteStatusUpdate {
    public final int routeId;
    public final int reverseRouteId;
    public final boolean isRouteFavourite;
    public final boolean isReverseRouteFavourite;

    public EventRouteFavouriteStatusUpdate(int routeId, int reverseRouteId, boolean isRouteFavourite, boolean isReverseRouteFavourite) {
        this.routeId = routeId;
        this.reverseRouteId = reverseRouteId;
        this.isRouteFavourite = isRouteFavourite;
        this.isReverseRouteFavourite = isReverseRouteFavourite;
    }
}
