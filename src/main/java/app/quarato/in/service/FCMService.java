package app.quarato.in.service;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.network.HttpServiceGenerator;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Collections;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Keeps the push token known to the server and to analytics, on start and whenever it changes.
 */
public class FCMService extends FirebaseMessagingService {

    private static final String PREF_NAME = "FCMService";
    private static final String KEY_SENT_TOKEN = "sent_push_token";

    public interface PushTokenService {
        @POST("/v1/user/push_token")
        Call<Object> updatePushToken(@Body Map<String, String> body);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        sendTokenToServer(getApplicationContext(), token);
        AnalyticsLogger.getInstance(getApplicationContext()).updatePushNotificationId(token);
    }

    public static void updatePushTokenToServer(Context context) {
        Context appContext = context.getApplicationContext();
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> sendTokenToServer(appContext, token));
    }

    public static void updatePushTokenToAnalytics(Context context) {
        Context appContext = context.getApplicationContext();
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    if (token != null) {
                        AnalyticsLogger.getInstance(appContext).updatePushNotificationId(token);
                    }
                });
    }

    /**
     * A token the server already accepted is not sent again.
     */
    private static void sendTokenToServer(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (token == null || token.equals(prefs.getString(KEY_SENT_TOKEN, null))) {
            return;
        }
        HttpServiceGenerator.generate(context, PushTokenService.class)
                .updatePushToken(Collections.singletonMap("push_token", token))
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            prefs.edit().putString(KEY_SENT_TOKEN, token).apply();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }
}
