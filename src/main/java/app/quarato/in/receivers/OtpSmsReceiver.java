package app.quarato.in.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.quarato.in.v2.events.EventOtpReceived;
import de.greenrobot.event.EventBus;

/**
 * Receives the login SMS that the retriever started by the login screen waits for, and hands its
 * four-digit code to the verification screen.
 */
public class OtpSmsReceiver extends BroadcastReceiver {
    private static final Pattern OTP = Pattern.compile("\\b(\\d{4})\\b");

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Matcher code = OTP.matcher(String.valueOf(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)));
            if (code.find()) {
                EventBus.getDefault().post(new EventOtpReceived(code.group(1)));
            }
        }
    }
}
