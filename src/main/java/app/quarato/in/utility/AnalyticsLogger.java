/*
 * Sends analytics events and user profile data to CleverTap, Firebase Analytics, Sentry and
 * Intercom through one process-wide logger. getInstance builds the logger once but replaces the
 * static FirebaseAnalytics handle on every call, and initCleverTap must run before the
 * CleverTap-backed methods because they use the cleverTap field it sets. logClevertapEvent merges
 * the stored super properties from AnalyticsProfileProperties with the caller's payload and pushes
 * the result to CleverTap. It then hands the caller's payload to track, which converts it into a
 * Firebase Bundle and adds a Sentry navigation breadcrumb for screen opens. updatePeopleProfiles
 * pushes CleverTap, Firebase and Sentry user data on an RxJava io thread for a logged-in user.
 */
package app.quarato.in.utility;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.auth.select_city.model.repository.local.CityStore;
import app.quarato.in.service.AnalyticsProfileRefreshService;
import app.quarato.in.service.FCMService;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.intercom.android.sdk.Intercom;
import io.sentry.Sentry;
import io.sentry.event.Breadcrumb;
import io.sentry.event.BreadcrumbBuilder;
import io.sentry.event.UserBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AnalyticsLogger {
    private static final String CURRENCY_CODE = "INR";

    /**
     * The single shared logger, created lazily by getInstance while holding the class lock.
     */
    private static AnalyticsLogger logger;
    private Context mContext;

    private CleverTapAPI cleverTap;
    /**
     * Static, and reassigned by every getInstance call with the handle for the context passed in.
     */
    private static FirebaseAnalytics firebaseAnalytics;


    /**
     * Keeps only the application context, so the long-lived singleton holds no activity; a null
     * context throws here, is printed, and leaves mContext null.
     */
    private AnalyticsLogger(Context context) {
        try {
            mContext = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback used when no stored super properties exist: the same eleven keys that
     * AnalyticsProfileProperties.getCtSuperProperties returns, each mapped to null, so CleverTap
     * events carry the same key set either way.
     */
    private Map<String, Object> getDefaultCtSuperProperties() {
        Map<String, Object> map = new HashMap<>();

        map.put("FIRST_BOOKING_DATETIME", null);
        map.put("FIRST_BOARDING_DATETIME", null);
        map.put("MRPU", null);
        map.put("ACTIVE_BOOKING", null);
        map.put("ACTIVE_RIDE", null);
        map.put("HAS_ACTIVE_PASS", null);
        map.put("BELNOREN_CREDITS", null);
        map.put("FREE_RIDES_REMAINING", null);
        map.put("AVERAGE_RATING", null);
        map.put("PREVIOUS_TRIP_STATUS", null);
        map.put("PREVIOUS_TRIP_ETA_DEVIATION", null);

        return map;
    }


    /**
     * Synchronized so concurrent first calls still build one logger; the context from the first
     * call is the one kept.
     */
    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (logger == null) {
            logger = new AnalyticsLogger(context);
        }

        // Runs outside the null check, so every call refreshes the Firebase handle even when the
        // logger already exists.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        return logger;
    }

    /**
     * Builds one CleverTap profile map from the stored User and pushes it in a single call. Any
     * exception while building or pushing abandons the whole push and is reported to Crashlytics.
     * The push-token update after the try block still runs in that case.
     */
    private void saveUserProperties() {
        try {

            HashMap<String, Object> map = new HashMap<>();
            User.Profile profile = User.getInstance(mContext).getProfile();
            User.Locations locations = User.getInstance(mContext).getLocations();

            // The user id is written under two keys, as gender and phone are below, so that both
            // property names stay filled.
            map.put("Identity", User.getInstance(mContext).getUserId());
            map.put("Encrypted_User_Id", User.getInstance(mContext).getUserId());
            map.put("NAME", profile.getName());

            map.put("USER_GENDER", profile.getGender());
            map.put("Gender", profile.getGender());

            map.put("Email", getConvertedEmailForProfile(profile.getEmail()));

            // The stored number is prefixed with "+91", so a stored 9876543210 is sent as
            // +919876543210.
            map.put("Phone", "+91" + profile.getPhone());
            map.put("Mobile_Number", "+91" + profile.getPhone());

            //Home details
            map.put("HOME_ADDRESS", locations.getHomeAddress());
            map.put("HOME_LATITUDE", locations.getHomeLat());
            map.put("HOME_LONGITUDE", locations.getHomeLng());
            // The city comes from a reverse lookup of the stored coordinates through Utils, and
            // WORK_CITY is derived the same way below.
            map.put("HOME_CITY", Utils.getLocationDetailsFromLatLng(mContext, locations.getHomeLat(), locations.getHomeLng()).getCity());
            // A stored time of 0 counts as unset, so TIME_TO_LEAVE_HOME is left out instead of
            // being sent as a converted zero.
            if (locations.getHomeTime() != 0) {
                map.put("TIME_TO_LEAVE_HOME", DateTimeUtils.getTimeWithDefaultTimeZone(locations.getHomeTime()));
            }

            //work details
            map.put("WORK_ADDRESS", locations.getWorkAddress());
            map.put("WORK_LATITUDE", locations.getWorkLat());
            map.put("WORK_LONGITUDE", locations.getWorkLng());
            map.put("WORK_CITY", Utils.getLocationDetailsFromLatLng(mContext, locations.getWorkLat(), locations.getWorkLng()).getCity());
            if (locations.getWorkTime() != 0) {
                map.put("TIME_TO_LEAVE_WORK", DateTimeUtils.getTimeWithDefaultTimeZone(locations.getWorkTime()));
            }

            // Only the first business email is sent, and only when the list exists, is non-empty
            // and its first element is non-null.
            if (profile.getBusinessEmails() != null && profile.getBusinessEmails().size() > 0 && profile.getBusinessEmails().get(0) != null) {
                map.put("CORPORATE_EMAIL_ID", ((BusinessProfileBean) profile.getBusinessEmails().get(0)).getEmailId());
            }

            // The epoch value becomes a Date under both birth-date keys, and both are omitted when
            // the value is null.
            if (profile.getBirthDateEpoch() != null) {
                map.put("BIRTH_DATE", new Date(profile.getBirthDateEpoch()));
                map.put("DOB", new Date(profile.getBirthDateEpoch()));
            }

            map.put("REFERRER_NUMBER", User.getInstance(mContext).getSignupReferralCode());

            map.put("USER_SELECTED_CITY", new CityStore(mContext.getApplicationContext()).getCityCode());

            cleverTap.pushProfile(map);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Placed after the try block, so the push token is refreshed even when the profile push
        // failed.
        FCMService.updatePushTokenToAnalytics(mContext.getApplicationContext());
    }

    /**
     * Sends a message to Sentry.
     */
    public static void sendSentryMessage(String data) {
        // If capturing the message throws, the exception itself is sent to Sentry instead.
        try {
            Sentry.capture(data);
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.capture(e);
        }
    }

    /**
     * Sends a Screen_Open event whose Screen_Title is the given name; track then also records a
     * Sentry navigation breadcrumb from that title.
     */
    public static void trackScreenOpen(Context context, String screenClassName) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Screen_Title", screenClassName);
            AnalyticsLogger.getInstance(context).track("Screen_Open", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the String-valued map into an Object map and forwards it to track, so these events
     * reach Firebase, and Sentry for Screen_Open, but never CleverTap.
     */
    @Deprecated
    public void LogEvent(Context context, String event, HashMap<String, String> properties) {
        try {
            // A non-empty property map is passed to track as the payload.
            if (properties != null && properties.size() > 0) {
                HashMap<String, Object> hashMap = new HashMap<>(properties);
                track(event, hashMap);
            } else {
                // A null or empty map ends in track(event), which logs the event to Firebase with
                // an empty bundle.
                track(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the stored user id as CleverTap's logged-in identity, so later CleverTap events
     * attach to that user; it relies on initCleverTap having set cleverTap.
     */
    public void identifyUser() {

        Map<String, Object> profile = new HashMap<>();
        profile.put("Identity", User.getInstance(mContext).getUserId());
        cleverTap.onUserLogin(profile);
    }

    /**
     * Obtains the default CleverTap instance from MyApplication's context and turns on device
     * network info reporting only when an instance is returned; exceptions are printed and
     * swallowed.
     */
    public void initCleverTap() {
        try {
            cleverTap = CleverTapAPI.getDefaultInstance(MyApplication.getInstance().getApplicationContext());

            if (cleverTap != null) {
                cleverTap.enableDeviceNetworkInfoReporting(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so calls to this method and to the one-argument overload record nothing.
     */
    @Deprecated
    public void logAnswersEvent(@NonNull String eventName, @NonNull Map<String, Object> properties) {

    }

    /**
     * With a null payload, CleverTap receives only the super properties plus
     * Play_Services_Version, and track receives null.
     */
    public void logClevertapEvent(String eventName) {
        logClevertapEvent(eventName, null);
    }

    @Deprecated
    public void logEvent(String eventName, HashMap<String, String> properties) {
        LogEvent(mContext, eventName, properties);
    }

    /**
     * A null bundle is replaced with an empty one, and the caller's bundle is otherwise modified
     * in place. Device_Time is set to the current epoch milliseconds and overwrites any caller
     * value under that key.
     */
    public void logFirebaseEvent(String eventName, Bundle properties) {
        try {
            if (properties == null) {
                properties = new Bundle();
            }
            properties.putLong("Device_Time", System.currentTimeMillis());
            firebaseAnalytics.logEvent(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception from the Intercom client is printed and not rethrown.
     */
    public void logIntercomEvent(String eventName) {
        try {
            Intercom.client().logEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the CleverTap Email property, converted by the same helper as the full profile
     * push; this method has no try block, so exceptions reach the caller.
     */
    public void pushClevertapProfileEmail(String email) {
        Map<String, Object> profile = new HashMap<>();
        profile.put("Email", getConvertedEmailForProfile(email));
        cleverTap.pushProfile(profile);
    }

    /**
     * Records an INFO-level breadcrumb stamped with the current time; a failure to record it is
     * captured to Sentry as an exception.
     */
    public void recordSentryBreadcrumb(@NonNull String message, String category, Breadcrumb.Type type) {
        try {
            Sentry.getContext().recordBreadcrumb(
                    new BreadcrumbBuilder().setMessage(message)
                            .setType(type)
                            .setCategory(category)
                            .setLevel(Breadcrumb.Level.INFO)
                            .setTimestamp(new Date())
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.capture(e);
        }
    }

    /**
     * Each value comes from the stored User, with AppVersion fixed to the text "39006". The first
     * exception skips every property after it.
     */
    public void saveFAUserProperties() {
        try {
            firebaseAnalytics.setUserProperty("UserId", User.getInstance(mContext).getUserId());
            firebaseAnalytics.setUserProperty("Name", User.getInstance(mContext).getProfile().getName());
            firebaseAnalytics.setUserProperty("Email", User.getInstance(mContext).getProfile().getEmail());
            firebaseAnalytics.setUserProperty("Phone", User.getInstance(mContext).getProfile().getPhone());
            firebaseAnalytics.setUserProperty("BirthDate", User.getInstance(mContext).getProfile().getBirthDate());

            firebaseAnalytics.setUserProperty("ReferralId", User.getInstance(mContext).getTransferId());
            firebaseAnalytics.setUserProperty("ReferredBy", User.getInstance(mContext).getSignupReferralCode());

            firebaseAnalytics.setUserProperty("Facebook_Connected", User.getInstance(mContext).getProfile().isFbConnected());
            firebaseAnalytics.setUserProperty("AppVersion", String.valueOf(39006));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets Sentry's user context so later events carry the id, name and email, plus phone,
     * referral ids and app version as extra data; failures are captured to Sentry.
     */
    public void setSentryUser() {
        try {
            UserBuilder user = new UserBuilder();

            user
                    .setId(User.getInstance(mContext).getUserId())
                    .setUsername(User.getInstance(mContext).getProfile().getName())
                    .setEmail(User.getInstance(mContext).getProfile().getEmail())
                    .withData("Phone", User.getInstance(mContext).getProfile().getPhone())
                    .withData("ReferralId", User.getInstance(mContext).getTransferId())
                    .withData("ReferredBy", User.getInstance(mContext).getSignupReferralCode())
                    .withData("AppVersion", 39006);


            Sentry.getContext().setUser(user.build());
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.capture(e);
        }
    }

    /**
     * Passes a null payload, so track sends the event to Firebase with an empty bundle.
     */
    public void track(String eventName) {
        try {
            track(eventName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the io scheduler, and an empty or null user id skips all three pushes. The
     * subscriber ignores both the result and errors, so failures never reach the caller. The
     * callable returns false only because fromCallable needs a value.
     */
    public void updatePeopleProfiles() {
        Observable
                .fromCallable(() -> {
                    if (!TextUtils.isEmpty(User.getInstance(mContext).getUserId())) {
                        saveUserProperties();
                        saveFAUserProperties();
                        setSentryUser();
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(flag -> {

                }, throwable -> {

                });
    }

    /**
     * The token goes to CleverTap only when initCleverTap produced an instance; otherwise the call
     * does nothing.
     */
    public void updatePushNotificationId(String pushId) {
        if (cleverTap != null) {
            cleverTap.pushFcmRegistrationId(pushId, true);
        }
    }

    /**
     * Hands the refresh to AnalyticsProfileRefreshService as a queued job; this method does not
     * change AnalyticsProfileProperties directly.
     */
    public void updateSuperPropertiesLocally(Context context) {
        try {
            AnalyticsProfileRefreshService.enqueueJob(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Double arguments are unboxed by the setters, so a null latitude or longitude throws
     * inside the try and the location is not sent.
     */
    public void updateUserLocation(Double lat, Double lon, String provider) {
        try {
            final Location newLocation = new Location(provider);
            newLocation.setLatitude(lat);
            newLocation.setLongitude(lon);
            cleverTap.setLocation(newLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards an empty map to the overload with an empty body, so nothing is logged.
     */
    @Deprecated
    public void logAnswersEvent(@NonNull String eventName) {
        try {
            logAnswersEvent(eventName, new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a copy of the stored super properties, so the stored values are never changed,
     * and caller keys then win. Example: stored MRPU 12.5 with a payload of MRPU 20 and Seat 3
     * gives a push with MRPU 20 and Seat 3, the other ten super keys, and Play_Services_Version.
     */
    public void logClevertapEvent(String eventName, Map<String, Object> clevertapEventPayload) {

        try {
            Map<String, Object> mapClevertapEventPayload;

            Map<String, Object> ctSuperProperties = AnalyticsProfileProperties.getInstance(mContext).getCtSuperProperties();

            if (ctSuperProperties != null) {
                mapClevertapEventPayload = new HashMap<>(ctSuperProperties);
            } else {
                mapClevertapEventPayload = getDefaultCtSuperProperties();
            }

            // The caller's keys replace super-property entries that have the same name.
            if (clevertapEventPayload != null) {
                mapClevertapEventPayload.keySet().removeAll(clevertapEventPayload.keySet());
                mapClevertapEventPayload.putAll(clevertapEventPayload);
            }

            // Added last, so it overrides any caller value under the same key.
            mapClevertapEventPayload.put("Play_Services_Version", app.quarato.in.v2.utils.Utils.getPlayServicesVersion(mContext));
            cleverTap.pushEvent(eventName, mapClevertapEventPayload);

            // track gets only the caller's payload without the super properties, so the Firebase
            // event carries fewer parameters than the CleverTap one.
            track(eventName, clevertapEventPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void logEvent(String eventName) {
        LogEvent(mContext, eventName, null);
    }


    public void logIntercomEvent(String eventName, Map<String, Object> properties) {

        try {
            Intercom.client().logEvent(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each payload entry into the Bundle with its runtime type for String, Double, Boolean,
     * Long, Integer and Float. Any other value, including null, is stored as its String.valueOf
     * text, so a null value becomes "null". The try around each entry means one failing entry is
     * skipped without losing the event.
     */
    public void track(String eventName, Map<String, Object> clevertapEventPayload) {

        try {
            Bundle firebaseEventProperties = new Bundle();

            if (clevertapEventPayload != null) {
                for (Map.Entry<String, Object> entry : clevertapEventPayload.entrySet()) {
                    try {
                        if (entry.getValue() instanceof String) {
                            firebaseEventProperties.putString(entry.getKey(), String.valueOf(entry.getValue()));
                        } else if (entry.getValue() instanceof Double) {
                            firebaseEventProperties.putDouble(entry.getKey(), Double.valueOf(String.valueOf(entry.getValue())));
                        } else if (entry.getValue() instanceof Boolean) {
                            firebaseEventProperties.putBoolean(entry.getKey(), Boolean.valueOf(String.valueOf(entry.getValue())));
                        } else if (entry.getValue() instanceof Long) {
                            firebaseEventProperties.putLong(entry.getKey(), Long.valueOf(String.valueOf(entry.getValue())));
                        } else if (entry.getValue() instanceof Integer) {
                            firebaseEventProperties.putInt(entry.getKey(), Integer.valueOf(String.valueOf(entry.getValue())));
                        } else if (entry.getValue() instanceof Float) {
                            firebaseEventProperties.putFloat(entry.getKey(), Float.valueOf(String.valueOf(entry.getValue())));
                        } else {
                            firebaseEventProperties.putString(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            firebaseAnalytics.logEvent(eventName, firebaseEventProperties);

            // The match ignores case. The title is read back from the bundle, so an Integer or
            // Boolean Screen_Title stored with its own type gives null from getString, and no
            // breadcrumb is recorded.
            if ("Screen_Open".equalsIgnoreCase(eventName)) {
                String screenTitle = firebaseEventProperties.getString("Screen_Title", null);
                if (screenTitle != null) {
                    // Screen opens are recorded as navigation breadcrumbs
                    recordSentryBreadcrumb(screenTitle, "Screen_Open", Breadcrumb.Type.NAVIGATION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is converted with Utils.getBundleFromMap; a null map gives an empty bundle, and
     * Device_Time is then added as in the Bundle overload.
     */
    public void logFirebaseEvent(String eventName, Map<String, Object> properties) {
        try {
            Bundle bundle = new Bundle();
            if (properties != null) {
                bundle = app.quarato.in.v2.utils.Utils.getBundleFromMap(properties);
            }
            bundle.putLong("Device_Time", System.currentTimeMillis());
            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type is looked up by enum constant name, so a name such as "navigation" in lowercase
     * makes valueOf throw. The exception is then captured to Sentry and no breadcrumb is recorded.
     */
    public void recordSentryBreadcrumb(@NonNull String message, String category, @NonNull String type) {
        try {
            Sentry.getContext().recordBreadcrumb(
                    new BreadcrumbBuilder().setMessage(message)
                            .setType(Breadcrumb.Type.valueOf(type))
                            .setCategory(category)
                            .setLevel(Breadcrumb.Level.INFO)
                            .setTimestamp(new Date())
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.capture(e);
        }
    }

    /**
     * The optional string metadata is attached as breadcrumb data; a null map attaches none.
     */
    public void recordSentryBreadcrumb(@NonNull String message, Map<String, String> metaData, String category, Breadcrumb.Type type) {
        try {
            BreadcrumbBuilder builder = new BreadcrumbBuilder();
            builder.setMessage(message);

            if (metaData != null) {
                builder.setData(metaData);
            }

            builder.setLevel(Breadcrumb.Level.INFO);
            builder.setType(type);

            builder.setCategory(category);
            builder.setTimestamp(new Date());

            Sentry.getContext().recordBreadcrumb(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.capture(e);
        }
    }

    /**
     * Works like the metadata overload above, but valueOf resolves the type from its name, and an
     * unknown name is captured to Sentry instead of being recorded.
     */
    public void recordSentryBreadcrumb(@NonNull String message, Map<String, String> metaData, String category, String type) {
        try {
            BreadcrumbBuilder builder = new BreadcrumbBuilder();
            builder.setMessage(message);

            if (metaData != null) {
                builder.setData(metaData);
            }

            builder.setLevel(Breadcrumb.Level.INFO);

            builder.setType(Breadcrumb.Type.valueOf(type));
            builder.setCategory(category);
            builder.setTimestamp(new Date());

            Sentry.getContext().recordBreadcrumb(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.capture(e);
        }
    }

    /**
     * The full profile push and pushClevertapProfileEmail both pass emails through this one
     * helper.
     */
    private String getConvertedEmailForProfile(String email) {
        return Utils.getConvertedEmailForClevertapProfile(mContext, email);
    }

}
