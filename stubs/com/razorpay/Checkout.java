// Stand-in for the Razorpay checkout SDK: no payment can be made here, so the sheet reports a cancel to the opening activity.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void setImage(int imageRes) {
    }

    public void setFullScreenDisable(boolean fullScreenDisable) {
    }

    public void open(Activity activity, JSONObject options) {
        final String orderId = options.optString("order_id", null);
        if (!(activity instanceof PaymentResultWithDataListener)) return;
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPaymentError(PAYMENT_CANCELED, "payment_cancelled", new PaymentData(null, orderId, null)));
    }
}
