package app.quarato.in.v2.models.routes;

public class RequestPreferredRoute {
    public int routeId;
    public long fromLocationId;
    public long toLocationId;
}
