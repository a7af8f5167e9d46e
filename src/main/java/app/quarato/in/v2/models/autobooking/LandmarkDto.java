package app.quarato.in.v2.models.autobooking;

public class LandmarkDto {
    public String id;
    public String name;
}
