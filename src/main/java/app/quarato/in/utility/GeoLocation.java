package app.quarato.in.utility;

public class GeoLocation {

    private final String locality;
    private final String city;

    public GeoLocation(String locality, String city) {
        this.locality = locality;
        this.city = city;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }
}
