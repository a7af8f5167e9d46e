/*
 * Sends named analytics events, some with property maps, through the shared AnalyticsLogger
 * instance, holding the Context only through a weak reference. Each public method follows the same
 * steps: return silently if the referenced Context is gone, build the properties if any, then call
 * logClevertapEvent. Any exception thrown while building or logging is caught and printed. As a
 * result, an analytics failure never reaches the calling screen. Event names and property keys are
 * fixed strings in each method.
 */
package app.quarato.in.myapplication.autobooking.helpers;

import android.content.Context;

import androidx.collection.ArrayMap;

import app.quarato.in.utility.AnalyticsLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    /**
     * A weak reference does not keep the Context alive. Once the Context has been collected, get()
     * returns null and every log method becomes a no-op.
     */
    private WeakReference<Context> contextWeakReference;

    public AnalyticsHelper(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }


    /**
     * Logs the exit-setup event with no properties.
     */
    public void logExitSetup() {
        // validate context
        if(isInValidContext()) {
            return;
        }
        try {
            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Exit_Setup");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void logIntroDetails(String src) {
        if(isInValidContext()) {
            return;
        }
        try {
            // Sized for exactly one entry, the Source property.
            Map<String, Object> properties = new ArrayMap<>(1);
            properties.put("Source", src);

            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Intro_Details", properties);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs the intro-popup event with no properties.
     */
    public void logIntroPopup() {
        if(isInValidContext()) {
            return;
        }
        try {
            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Intro_Popup");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs the intro-exit event with no properties.
     */
    public void logIntroPopupExit() {
        if(isInValidContext()) {
            return;
        }
        try {
            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Intro_Exit");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs the not-interested event with the caller's source under the Source key.
     */
    public void logNotInterested(String src) {
        if(isInValidContext()) {
            return;
        }
        try {
            Map<String, Object> properties = new ArrayMap<>(1);
            properties.put("Source", src);

            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Not_Interested", properties);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends all fourteen values as one event, each under its own fixed key. HashMap accepts null
     * values, so a null location, text or boxed Long time is sent as null rather than being
     * dropped.
     */
    public void logSetupComplete(
            String morningFromLocation,
            String morningToLocation,
            String eveningFromLocation,
            String eveningToLocation,
            Long morningWindowFromTime,
            Long morningWindowToTime,
            Long eveningWindowFromTime,
            Long eveningWindowToTime,
            String morningWindowText,
            String eveningWindowText,
            boolean morningRecommendedWindow,
            boolean eveningRecommendedWindow,
            boolean morningActive,
            boolean eveningActive
    ) {
        if(isInValidContext()) {
            return;
        }
        try {
            Map<String, Object> properties = new HashMap<>();

            properties.put("Morning_From_Location", morningFromLocation);
            properties.put("Morning_To_Location", morningToLocation);
            properties.put("Evening_From_Location", eveningFromLocation);
            properties.put("Evening_To_Location", eveningToLocation);
            properties.put("Morning_Window_From_Time", morningWindowFromTime);
            properties.put("Morning_Window_To_Time", morningWindowToTime);
            properties.put("Evening_Window_From_Time", eveningWindowFromTime);
            properties.put("Evening_Window_To_Time", eveningWindowToTime);
            properties.put("Morning_Window_Text", morningWindowText);
            properties.put("Evening_Window_Text", eveningWindowText);
            properties.put("Morning_Recommended_Window", morningRecommendedWindow);
            properties.put("Evening_Recommended_Window", eveningRecommendedWindow);
            properties.put("Morning_Active", morningActive);
            properties.put("Evening_Active", eveningActive);

            // Runs only after the map is fully populated, so the event carries every key in one
            // call.
            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Setup_Complete", properties);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs the skipped-setup event with no properties.
     */
    public void logSkippedSetup() {
        if(isInValidContext()) {
            return;
        }
        try {
            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Skipped_Setup");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Describes a single session's window, with its times, display text and route, when that
     * window cannot be offered.
     */
    public void logTimeWindowNotAvailable(String session, Long windowFromTime, Long windowToTime, String timeWindowText, String origin, String destination) {
        // validate context
        if(isInValidContext()) {
            return;
        }
        try {
            Map<String, Object> properties = new HashMap<>();

            properties.put("Session", session);
            properties.put("Window_From_Time", windowFromTime);
            properties.put("Window_To_Time", windowToTime);
            properties.put("Time_Window_Text", timeWindowText);
            properties.put("Origin", origin);
            properties.put("Destination", destination);

            // Any exception from the logger is caught below, so the caller continues unaffected.
            AnalyticsLogger.getInstance(contextWeakReference.get()).logClevertapEvent("AB_Time_Window_Not_Available", properties);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check for valid context
     */
    private boolean isInValidContext() {
        // Also true when null was passed to the constructor, because a WeakReference created with
        // null always returns null from get().
        return contextWeakReference.get() == null;
        }

}
