/*
 * Sends analytics events about bookings. The cancellation outcome goes to a CleverTap event, and
 * the gap between the current ETA and the booking time is tracked only when it falls in one of two
 * narrow windows. Both analytics paths go through AnalyticsLogger.getInstance(context).
 */
package app.quarato.in.v2.utils;

import android.content.Context;

import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.AllocatedVehicle;
import app.quarato.in.v2.models.booking.Booking;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PostBookingHelper {

    /**
     * Logs Booking_Cancellation with the pickup and drop names, the booking time as a Date, the
     * id, the reason, and the vehicle number when a vehicle is allocated. Status is "Success" or
     * "Failure" from isSuccess. Any exception, such as a null booking, is printed and nothing is
     * logged.
     */
    public static void logBookingCancelTxnStatus(Context context, boolean isSuccess, Booking booking, String reason, long deltaETA){
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("PP_Name", booking.pickupName);
            properties.put("DP_Name", booking.dropName);
            properties.put("booking_time", new Date(booking.bookingTime));
            properties.put("Booking_Id", booking.bookingId);
            properties.put("Reason", reason);
            AllocatedVehicle allocatedVehicle = booking.allocatedVehicle;
            if (allocatedVehicle != null) {
                properties.put("Vehicle_Number", allocatedVehicle.vehicleNumber);
            }
            properties.put("Is_System_Generated", false);
            if (isSuccess) {
                properties.put("Status", "Success");
            } else {
                properties.put("Status", "Failure");
            }
            properties.put("Source", "Android_App");
            AnalyticsLogger.getInstance(context).logClevertapEvent("Booking_Cancellation", properties);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Gathers the booking id and the error's message and code into a map. A null errorData throws,
     * and the exception is caught and printed.
     */
    public static void logCancelBookingError(Context context, ErrorData errorData, String bookingId){
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Event", bookingId);
            properties.put("Error_Message", errorData.getMessage());
            properties.put("Error_Type", errorData.getCode());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void triggerAnalyticsEventBasedOnETA(Context context, long currentETA, Booking currentBooking){
        // This is a positive value when the current ETA is later than the booking time.
        long deltaETA = (currentETA - currentBooking.bookingTime);
        // Minutes are kept fractional, so 10 min 30 s gives 10.5.
        double min = deltaETA / (double) TimeUnit.MINUTES.toMillis(1);

        // Both bounds are strict. At 10.5 min the event is Eta_After_Interval with eta_delta
        // "10.5Min", while exactly 10 or 11 min tracks nothing.
        if(min < 11 && min > 10) {
            Map<String, Object> params = new HashMap<>();
            params.put("booking_time", DateTimeUtils.getReadableTimeStringfromMillis(currentBooking.bookingTime));
            params.put("eta_now", DateTimeUtils.getReadableTimeStringfromMillis(currentETA));
            params.put("eta_delta", min+"Min");
            AnalyticsLogger.getInstance(context).track("Eta_After_Interval", params);
        }else if(min < 1 && min > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("booking_time", DateTimeUtils.getReadableTimeStringfromMillis(currentBooking.bookingTime));
            params.put("eta_now", DateTimeUtils.getReadableTimeStringfromMillis(currentETA));
            params.put("eta_delta", min+"Min");
            AnalyticsLogger.getInstance(context).track("Eta_On_Booking_Time", params);
        }
    }
}
