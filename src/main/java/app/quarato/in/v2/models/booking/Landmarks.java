package app.quarato.in.v2.models.booking;

public class Landmarks {
    public String locationName;
    public Double lat;
    public Double lng;
    public String url;
}
