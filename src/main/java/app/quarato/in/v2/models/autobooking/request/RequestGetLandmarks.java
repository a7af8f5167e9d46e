package app.quarato.in.v2.models.autobooking.request;

public class RequestGetLandmarks {
    public String fromLocationId;
    public String toLocationId;
    private boolean searchFrom;

    public RequestGetLandmarks(String fromLocationId, String toLocationId, boolean searchFrom) {
        this.fromLocationId = fromLocationId;
        this.toLocationId = toLocationId;
        this.searchFrom = searchFrom;
    }

    public boolean getSearchFrom() {
        return searchFrom;
    }
}
