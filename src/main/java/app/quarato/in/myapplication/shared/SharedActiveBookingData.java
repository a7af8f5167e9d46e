/*
 * Booking fields mapped from JSON by Gson. Each field is marked @Expose with a @SerializedName
 * equal to its own name, so they are kept when Gson is set to exclude unexposed fields.
 * bookingTime and etaTime are long values whose unit is not shown.
 */
package app.quarato.in.myapplication.shared;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SharedActiveBookingData {
    @Expose
    @SerializedName("bookingId")
    public String bookingId;

    @Expose
    @SerializedName("distanceText")
    public String distanceText;

    @Expose
    @SerializedName("pickUpName")
    public String pickUpName;

    @Expose
    @SerializedName("dropName")
    public String dropName;

    @Expose
    @SerializedName("bookingTime")
    public long bookingTime;

    @Expose
    @SerializedName("timeText")
    public String timeText;

    @Expose
    @SerializedName("etaTime")
    public long etaTime;

    @Expose
    @SerializedName("vehicleNo")
    public String vehicleNo;

    @Expose
    @SerializedName("isBoarded")
    public boolean isBoarded;

    @SerializedName("showDistance")
    @Expose
    public boolean showDistance;


}
