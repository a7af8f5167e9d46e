// Stand-in for the Amazon Pay silentpay SDK: no wallet is linked, so balance and status calls fail, authorization comes back cancelled and a charge fires its PendingIntent with a cancel error.
package amazonpay.silentpay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;

public class AmazonPay {
    public static void getBalance(Context context, GetBalanceRequest request, final APayCallback callback) {
        post(() -> callback.onError(new APayError(APayError.ErrorType.AUTH_ERROR, "No Amazon Pay wallet is linked for " + request.getMerchantId())));
    }

    public static Intent getAuthorizationIntent(Context context, CustomTabsIntent customTabsIntent) {
        Intent intent = new Intent(customTabsIntent.intent);
        intent.setData(Uri.parse("https://pay.example/authorize?client=" + context.getPackageName()));
        return intent;
    }

    public static void processCharge(final Context context, CustomTabsIntent customTabsIntent, final PendingIntent pendingIntent, EncryptedRequest request) {
        final Intent result = new Intent();
        APayError.put(result, new APayError(APayError.ErrorType.PAYMENT_ERROR, "payment_cancelled"));
        post(() -> {
            try {
                pendingIntent.send(context, 0, result);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        });
    }

    public static void getChargeStatus(Context context, EncryptedRequest request, final APayCallback callback) {
        post(() -> callback.onError(new APayError(APayError.ErrorType.PAYMENT_ERROR, "No charge was made")));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
