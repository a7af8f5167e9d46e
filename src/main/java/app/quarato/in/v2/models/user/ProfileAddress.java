package app.quarato.in.v2.models.user;

public class ProfileAddress {
    public String addressType;
    public String address;
    public double lat;
    public double lng;
}
