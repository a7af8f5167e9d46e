package app.quarato.in.v2.models.direction;

public class GoogleDirectionResponse {
    private String distance;
    private int distanceValue;
    private int durationValue;
    private String overviewPolyline;

    public String getDistance() {
        return distance;
    }

    public int getDistanceValue() {
        return distanceValue;
    }

    public int getDurationValue() {
        return durationValue;
    }

    public String getOverviewPolyline() {
        return overviewPolyline;
    }
}
