package app.quarato.in.v2.models.user;

public class Address {
    public String id;
    public String addressType;
    public String locationName;
    public String address;
    public String detailedAddress;
    public double lat;
    public double lng;
    public long time;
    private boolean isHome;
    private boolean isWork;
    private boolean isCurrentLocation;

    public Address() {
    }

    public Address(String addressType) {
        this.addressType = addressType;
    }

    public Address(String addressType, double lat, double lng, String address) {
        this.addressType = addressType;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public Address(Address other) {
        id = other.id;
        addressType = other.addressType;
        locationName = other.locationName;
        address = other.address;
        detailedAddress = other.detailedAddress;
        lat = other.lat;
        lng = other.lng;
        time = other.time;
        isHome = other.isHome;
        isWork = other.isWork;
        isCurrentLocation = other.isCurrentLocation;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    public boolean isWork() {
        return isWork;
    }

    public void setIsWork(boolean isWork) {
        this.isWork = isWork;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setIsCurrentLocation(boolean isCurrentLocation) {
        this.isCurrentLocation = isCurrentLocation;
    }
}
