package app.quarato.in.myapplication.auth;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.utility.AnalyticsLogger;

/**
 * Sign-up form events. Only whether a name or email was entered is sent, never the text itself.
 */
public class BoardingAnalytics {

    private static void log(String event, Map<String, Object> properties) {
        MyApplication app = MyApplication.getInstance();
        if (app != null) {
            AnalyticsLogger.getInstance(app).logClevertapEvent(event, properties);
        }
    }

    public static void logNameEnterd(String name) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Is_Entered", !TextUtils.isEmpty(name));
        log("Signup_Name_Entered", properties);
    }

    public static void logEmailEnterd(String email) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Is_Entered", !TextUtils.isEmpty(email));
        log("Signup_Email_Entered", properties);
    }

    public static void logGenderSelected(String gender) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Gender", gender);
        log("Signup_Gender_Selected", properties);
    }
}
