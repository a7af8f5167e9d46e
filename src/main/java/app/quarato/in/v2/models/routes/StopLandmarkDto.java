package app.quarato.in.v2.models.routes;

public class StopLandmarkDto {
    public String url;
    public String view;
}
