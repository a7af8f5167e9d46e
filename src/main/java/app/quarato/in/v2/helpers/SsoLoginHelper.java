package app.quarato.in.v2.helpers;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.auth.SsoLoginDto;

public class SsoLoginHelper {

    public static SsoLoginDto getSsoLoginData(JSONObject referringParams) {
        if (referringParams == null) {
            return null;
        }
        try {
            return GsonFactory.getInstance().fromJson(referringParams.toString(), SsoLoginDto.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isLoginDataAvailable(SsoLoginDto ssoLoginDto) {
        return ssoLoginDto != null && !TextUtils.isEmpty(ssoLoginDto.phoneNumber)
                && !TextUtils.isEmpty(ssoLoginDto.verificationHash);
    }

    public static void logSsoLoginAuthenticationStatusEvent(Context context, boolean success, boolean isNewUser,
                                                            String phoneNumber) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Status", success ? "Success" : "Failure");
        properties.put("User_Number", phoneNumber);
        properties.put("Is_New_User", isNewUser);
        AnalyticsLogger.getInstance(context).logClevertapEvent("Sso_Login_Authentication_Status", properties);
    }
}
