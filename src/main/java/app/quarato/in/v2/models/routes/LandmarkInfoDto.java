package app.quarato.in.v2.models.routes;

public class LandmarkInfoDto {
    public String text;
    public String iconUrl;
}
