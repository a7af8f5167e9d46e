// Stand-in for the Razorpay checkout SDK: the sheet reports a cancel to the opening activity, unless a test's own call to approveNextPayment set a payment id.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;

    private String keyId;
    private int imageRes;
    private boolean fullScreenDisable;

    public static void preload(Context context) {
    }

    public static synchronized void approveNextPayment(String paymentId) {
        nextPaymentId = paymentId;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setFullScreenDisable(boolean fullScreenDisable) {
        this.fullScreenDisable = fullScreenDisable;
    }

    public void open(Activity activity, JSONObject options) {
        final String orderId = options.optString("order_id", null);
        final String paymentId;
        synchronized (Checkout.class) {
            paymentId = nextPaymentId;
            nextPaymentId = null;
        }
        if (!(activity instanceof PaymentResultWithDataListener)) return;
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId, new PaymentData(paymentId, orderId, sign(orderId + "|" + paymentId)));
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "payment_cancelled", new PaymentData(null, orderId, null));
            }
        });
    }

    private String sign(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(String.valueOf(keyId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
