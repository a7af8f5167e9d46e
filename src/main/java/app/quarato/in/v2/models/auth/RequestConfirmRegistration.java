package app.quarato.in.v2.models.auth;

public class RequestConfirmRegistration {
    public String name;
    public String gender;
    public String emailId;
    public String referId;
    public String homeLocation;
    public String homeAddress;
    public Double homeLat;
    public Double homeLng;
    public String workLocation;
    public String workAddress;
    public Double workLat;
    public Double workLng;
}
