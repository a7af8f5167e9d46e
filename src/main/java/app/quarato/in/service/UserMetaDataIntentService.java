package app.quarato.in.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.user.Address;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.network.ApiCallbackWithRetry;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;

/**
 * Fetches user metadata and copies it into the User profile. The analytics profile is refreshed
 * whether the call succeeds or fails.
 */
public class UserMetaDataIntentService extends JobIntentService {

    //specific job ID for this service, should not conflict with others
    private static final int USER_METADATA_JOB_ID = 5678;


    /**
     * Errors are recorded rather than thrown, so a failure here cannot escape the API callback.
     */
    private void setAnalyticsProfile(Context context) {
        try {
            AnalyticsLogger.getInstance(context).updatePeopleProfiles();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public static void startService(Context context) {
        Intent intent = new Intent(context, UserMetaDataIntentService.class);
        enqueueWork(context, UserMetaDataIntentService.class, USER_METADATA_JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The call is asynchronous. onHandleWork returns and the job counts as done before the
        // callback runs, so the callback holds the application context rather than the service.
        final Context context = getApplicationContext();

        final Call<BaseApiResponse<ResponseUserMetaData>> userMetaData = getProfileService().userMetaData();
        userMetaData.enqueue(new ApiCallbackWithRetry<BaseApiResponse<ResponseUserMetaData>>(context, "user_metadata_call", userMetaData, 5) {
            @Override
            public void onApiSuccess(BaseApiResponse<ResponseUserMetaData> baseReponse) {
                if (baseReponse != null) {
                    // getData() is assumed non-null whenever the response is. Strings overwrite
                    // only when non-empty, and emails only when non-null, so the server cannot
                    // clear a stored value this way.
                    if (baseReponse.getData().businessEmails != null) {
                        User.getInstance(context).getProfile().setBusinessEmails(baseReponse.getData().businessEmails);
                    }
                    if (!TextUtils.isEmpty(baseReponse.getData().referId)) {
                        User.getInstance(context).setTransferId(baseReponse.getData().referId);
                    }
                    if (!TextUtils.isEmpty(baseReponse.getData().name)) {
                        User.getInstance(context).getProfile().setName(baseReponse.getData().name);
                    }
                    if (!TextUtils.isEmpty(baseReponse.getData().email)) {
                        User.getInstance(context).getProfile().setEmail(baseReponse.getData().email);
                    }
                    if (!TextUtils.isEmpty(baseReponse.getData().gender)) {
                        User.getInstance(context).getProfile().setGender(baseReponse.getData().gender);
                    }

                    if (!TextUtils.isEmpty(baseReponse.getData().imgUrl)) {
                        User.getInstance(context).getProfile().setDisplayPicture(baseReponse.getData().imgUrl);
                    }
                    if (!TextUtils.isEmpty(baseReponse.getData().fbAccessToken)) {
                        User.getInstance(context).getProfile().setFbAccessToken(baseReponse.getData().fbAccessToken);
                    }
                    if (!TextUtils.isEmpty(baseReponse.getData().encryptedReferId)) {
                        User.getInstance(context).setEncryptedReferId(baseReponse.getData().encryptedReferId);
                    }
                    // Flags, referral earnings and search FTUX type are always overwritten with
                    // the server's values.
                    User.getInstance(context).setSosEnabled(baseReponse.getData().sosEnabled);
                    User.getInstance(context).setReminderEnabled(baseReponse.getData().reminderEnabled);
                    User.getInstance(context).setHomeCheckEnabled(baseReponse.getData().homeCheckEnabled);
                    User.getInstance(context).setEmergencyContactsEnabled(baseReponse.getData().emergencyContactsEnabled);

                    User.getInstance(context).setReferralEarnings(baseReponse.getData().referralEarnings);
                    User.getInstance(context).setSearchFtuxType(baseReponse.getData().searchFtuxType);

                    // Birth date is stored both as the formatted string and as the raw epoch, and
                    // both are always overwritten.
                    Long epochDate = baseReponse.getData().dob;
                    String date = DateTimeUtils.getDateOfBirth(epochDate);
                    User.getInstance(context).getProfile().setBirthDate(date);
                    User.getInstance(context).getProfile().setBirthDateEpoch(epochDate);


                    if (!TextUtils.isEmpty(baseReponse.getData().emergencyContact)) {
                        User.getInstance(context).getProfile().setEmergencyPhone(baseReponse.getData().emergencyContact);
                    }


                    if (baseReponse.getData().addresses != null) {
                        // Type matching ignores case and checks for a substring. "home" is checked
                        // first, so a type containing both words counts as home. Other types are
                        // ignored, and a later address of the same type overwrites an earlier one.
                        for (Address address : baseReponse.getData().addresses) {
                            if (address != null && !TextUtils.isEmpty(address.addressType)) {
                                if (address.addressType.toLowerCase().contains("home")) {
                                    User.getInstance(context).getLocations().setHomeAddress(address.address);
                                    User.getInstance(context).getLocations().setHomeLat(address.lat);
                                    User.getInstance(context).getLocations().setHomeLng(address.lng);
                                    User.getInstance(context).getLocations().setHomeTime(address.time);
                                } else if (address.addressType.toLowerCase().contains("work")) {
                                    User.getInstance(context).getLocations().setWorkAddress(address.address);
                                    User.getInstance(context).getLocations().setWorkLat(address.lat);
                                    User.getInstance(context).getLocations().setWorkLng(address.lng);
                                    User.getInstance(context).getLocations().setWorkTime(address.time);
                                }
                            }
                        }
                    }
                    // Called once, after every field above is set.
                    User.update(context);
                }
                // Runs after the User update so the analytics profile sees the new values. A null
                // response still refreshes it.
                setAnalyticsProfile(context);
            }

            @Override
            public void onApiFailure(ApiFailure ignore) {
                setAnalyticsProfile(context);
            }
        });
    }

    private UserService getProfileService() {
        return HttpServiceGenerator.generate(UserMetaDataIntentService.this, UserService.class);
    }
}
