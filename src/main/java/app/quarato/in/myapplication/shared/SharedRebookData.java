/*
 * Rebooking route holder: a title, route id, action name, and id, name, latitude and longitude for
 * both start and end locations.
 */
package app.quarato.in.myapplication.shared;

public class SharedRebookData {
    public String title;
    public String routeId;
    public String fromLocationId;
    public String fromLocationName;
    public double fromLocationLat;
    public double fromLocationLng;
    public String toLocationId;
    public String toLocationName;
    public double toLocationLat;
    public double toLocationLng;
    public String actionName;
}
