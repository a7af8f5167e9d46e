/*
 * Starts GetSlotsIntentService for one trip, turning the four coordinates into two LatLng points;
 * getData returns nothing to its caller.
 */
package app.quarato.in.myapplication.mvp.booking;

import app.quarato.in.service.GetSlotsIntentService;

import com.google.android.gms.maps.model.LatLng;

public class SlotsModel {

    public static void getData(Double fromLat, Double fromLong, Double toLat, Double toLong, String fromName, String toName, boolean isRebook, String routeIdToBook) {
        try {
            GetSlotsIntentService.startService(new LatLng(fromLat, fromLong), new LatLng(toLat, toLong), fromName, toName,
                    isRebook, routeIdToBook, null,null,null);
        } catch (Exception e) {
            // Any exception here, including a null coordinate failing to unbox, is only printed,
            // so the caller never learns that the lookup failed.
            e.printStackTrace();
        }
    }

}
