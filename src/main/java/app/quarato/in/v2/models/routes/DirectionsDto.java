package app.quarato.in.v2.models.routes;

public class DirectionsDto {
    public String distanceText;
    public String overviewPolyline;

    public DirectionsDto(String distanceText, String overviewPolyline) {
        this.distanceText = distanceText;
        this.overviewPolyline = overviewPolyline;
    }
}
