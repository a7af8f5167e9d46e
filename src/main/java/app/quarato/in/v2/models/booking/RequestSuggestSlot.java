package app.quarato.in.v2.models.booking;

public class RequestSuggestSlot {
    public String fromName;
    public Double fromLat;
    public Double fromLng;
    public String toName;
    public Double toLat;
    public Double toLng;
    public long time;
}
