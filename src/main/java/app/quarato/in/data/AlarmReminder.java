/*
 * Converts pending trip alarms to and from database rows. getContentValues turns TripData into
 * JSON with Gson and pairs it with the alarm time. getListFromCursor reads the same two columns
 * plus "_id" back into AlarmReminder objects, so those column names must stay the same in both
 * methods.
 */
package app.quarato.in.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.quarato.in.v2.db.DbHelper;
import app.quarato.in.v2.models.routes.TripData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AlarmReminder {

    /**
     * The row id from "_id"; it stays 0 when the two-argument constructor is used.
     */
    public long columnId;
    public TripData tripData;
    public long timeStamp;

    public static ContentValues getContentValues(TripData tripData, long alarmTimeStamp) {
        ContentValues contentValues = new ContentValues();
        Gson gson = new Gson();
        contentValues.put("PendingAlarmData", gson.toJson(tripData));
        contentValues.put("PendingAlarmTime", alarmTimeStamp);
        return contentValues;
    }

    public static List<AlarmReminder> getListFromCursor(Cursor cursor) {
        List<AlarmReminder> list = new ArrayList<>();
        // When DbHelper.isCursorEmpty reports an empty cursor, an empty list is returned; the
        // cursor is not closed here.
        if (!DbHelper.isCursorEmpty(cursor)) {
            // moveToNext reads from the row after the cursor's current position, so rows already
            // passed before this call are skipped.
            while (cursor.moveToNext()) {
                Gson gson = new Gson();
                String data = cursor.getString(cursor.getColumnIndex("PendingAlarmData"));
                TripData tripData = gson.fromJson(data, TripData.class);
                AlarmReminder alarm = new AlarmReminder(tripData, cursor.getLong(cursor.getColumnIndex("PendingAlarmTime")), cursor.getLong(cursor.getColumnIndex("_id")));
                list.add(alarm);
            }
        }
        return list;
    }

    public AlarmReminder(TripData tripData, long timeStamp) {
        this.tripData = tripData;
        this.timeStamp = timeStamp;
    }

    public AlarmReminder(TripData tripData, long timeStamp, long columnId) {
        this.tripData = tripData;
        this.timeStamp = timeStamp;
        this.columnId = columnId;
    }
}
