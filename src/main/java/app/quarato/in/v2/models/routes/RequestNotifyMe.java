package app.quarato.in.v2.models.routes;

public class RequestNotifyMe {
    public String fromLocationId;
    public String toLocationId;
    public String routeId;
}
