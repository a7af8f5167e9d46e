package app.quarato.in.v2.models.user.safety;

public class UserAddressDTO {
    public String address;
    public Double lat;
    public Double lng;
}
