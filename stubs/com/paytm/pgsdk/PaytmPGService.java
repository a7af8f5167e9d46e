// Stand-in for the Paytm payment gateway SDK: no payment can be made here, so the payment page reports a back-press cancel.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private PaytmOrder order;
    private PaytmMerchant merchant;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmMerchant merchant, Object certificate) {
        this.order = order;
        this.merchant = merchant;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParams, final PaytmPaymentTransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (order == null || merchant == null) {
                callback.clientAuthenticationFailed("Service not initialized");
            } else {
                callback.onBackPressedCancelTransaction();
            }
        });
    }
}
