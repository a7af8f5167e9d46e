package app.quarato.in.v2.models.direction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A Google Directions reply: distance, duration and polyline of the first route's first leg. */
public class GoogleDirectionResponse {
    private List<Route> routes;

    public String getDistance() {
        Leg leg = leg();
        return leg == null || leg.distance == null ? null : leg.distance.text;
    }

    public int getDistanceValue() {
        Leg leg = leg();
        return leg == null || leg.distance == null ? 0 : leg.distance.value;
    }

    public int getDurationValue() {
        Leg leg = leg();
        return leg == null || leg.duration == null ? 0 : leg.duration.value;
    }

    public String getOverviewPolyline() {
        return routes == null || routes.isEmpty() || routes.get(0).overviewPolyline == null ? null : routes.get(0).overviewPolyline.points;
    }

    private Leg leg() {
        return routes == null || routes.isEmpty() || routes.get(0).legs == null || routes.get(0).legs.isEmpty() ? null : routes.get(0).legs.get(0);
    }

    private static class Route {
        @SerializedName("overview_polyline")
        Polyline overviewPolyline;
        List<Leg> legs;
    }

    private static class Polyline {
        String points;
    }

    private static class Leg {
        TextValue distance;
        TextValue duration;
    }

    private static class TextValue {
        String text;
        int value;
    }
}
