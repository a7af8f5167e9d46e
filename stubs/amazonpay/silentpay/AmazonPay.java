// Stand-in for the Amazon Pay silentpay SDK: no wallet is linked, so balance and status calls fail, authorization comes back cancelled and a charge fires its PendingIntent with a cancel error, unless a test's own call to linkTestWallet set a balance.
package amazonpay.silentpay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.UUID;

public class AmazonPay {
    private static String linkedBalance;
    private static String lastTransactionId;

    public static synchronized void linkTestWallet(String balance) {
        linkedBalance = balance;
    }

    public static void getBalance(Context context, GetBalanceRequest request, final APayCallback callback) {
        final String balance = linkedBalance;
        post(() -> {
            if (balance == null) callback.onError(new APayError(APayError.ErrorType.AUTH_ERROR, "No Amazon Pay wallet is linked for " + request.getMerchantId()));
            else callback.onSuccess(GetBalanceResponse.toBundle(balance));
        });
    }

    public static Intent getAuthorizationIntent(Context context, CustomTabsIntent customTabsIntent) {
        Intent intent = new Intent(customTabsIntent.intent);
        intent.setData(Uri.parse("https://pay.example/authorize?client=" + context.getPackageName()));
        return intent;
    }

    public static void processCharge(final Context context, CustomTabsIntent customTabsIntent, final PendingIntent pendingIntent, EncryptedRequest request) {
        final Intent result = new Intent();
        synchronized (AmazonPay.class) {
            if (linkedBalance == null) {
                APayError.put(result, new APayError(APayError.ErrorType.PAYMENT_ERROR, "payment_cancelled"));
            } else {
                lastTransactionId = UUID.randomUUID().toString();
                ProcessChargeResponse.put(result, lastTransactionId);
            }
        }
        post(() -> {
            try {
                pendingIntent.send(context, 0, result);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        });
    }

    public static void getChargeStatus(Context context, EncryptedRequest request, final APayCallback callback) {
        final String transactionId = lastTransactionId;
        post(() -> {
            if (transactionId == null) callback.onError(new APayError(APayError.ErrorType.PAYMENT_ERROR, "No charge was made"));
            else callback.onSuccess(GetChargeStatusResponse.toBundle(transactionId, GetChargeStatusResponse.TransactionStatus.SUCCESS));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
