package app.quarato.in.v2.models.timeslots;

public class LocationDetailsModel {
    public String id;
    public String locationName;
    public double lat;
    public double lng;

    public LocationDetailsModel(String locationName, double lat, double lng) {
        this(null, locationName, lat, lng);
    }

    public LocationDetailsModel(String id, String locationName, double lat, double lng) {
        this.id = id;
        this.locationName = locationName;
        this.lat = lat;
        this.lng = lng;
    }
}
