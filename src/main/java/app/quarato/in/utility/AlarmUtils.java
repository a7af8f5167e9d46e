/*
 * Alarm helpers for trips; getContentValues serializes a TripData to JSON with Gson and stores it
 * together with an alarm time in one ContentValues row.
 */
package app.quarato.in.utility;

import android.content.ContentValues;
import android.content.Context;

import app.quarato.in.v2.models.routes.TripData;

import com.google.gson.Gson;

public class AlarmUtils {

    /**
     * Any reader of this row must use the keys PendingAlarmData and PendingAlarmTime. The time is
     * stored exactly as passed in.
     */
    public static ContentValues getContentValues(TripData tripData, long alarmTime) {
        ContentValues contentValues = new ContentValues();
        String json = new Gson().toJson(tripData);
        contentValues.put("PendingAlarmData", json);
        contentValues.put("PendingAlarmTime", alarmTime);
        return contentValues;
    }

    public static void setTimeSlotReminder(Context context, TripData tripData, long seatTime, long msTime) {

        double fromLat = tripData.fromLocation.locLat;
        double fromLng = tripData.fromLocation.locLng;

        double toLat = tripData.toLocation.locLat;
        double toLng = tripData.toLocation.locLng;
    }

    public static void setEtaBubbleAlarm(Context context, String phone, long alarmTime) {
    }

    public static void removeExistingEtaBubbleAlarm(Context context, String phone) {
    }
}
