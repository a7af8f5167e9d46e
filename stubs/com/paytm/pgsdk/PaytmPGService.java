// Stand-in for the Paytm payment gateway SDK: the payment page reports a back-press cancel, unless a test's own call to approveNextTransaction set a transaction id.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {
    private static String nextTransactionId;

    private PaytmOrder order;
    private PaytmMerchant merchant;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static synchronized void approveNextTransaction(String transactionId) {
        nextTransactionId = transactionId;
    }

    public void initialize(PaytmOrder order, PaytmMerchant merchant, Object certificate) {
        this.order = order;
        this.merchant = merchant;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParams, final PaytmPaymentTransactionCallback callback) {
        final String transactionId;
        synchronized (PaytmPGService.class) {
            transactionId = nextTransactionId;
            nextTransactionId = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (order == null || merchant == null) {
                callback.clientAuthenticationFailed("Service not initialized");
            } else if (transactionId != null) {
                Map<String, String> params = order.getRequestParamMap();
                Bundle response = new Bundle();
                response.putString("ORDERID", params.get("ORDER_ID"));
                response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
                response.putString("TXNID", transactionId);
                response.putString("STATUS", "TXN_SUCCESS");
                callback.onTransactionSuccess(response);
            } else {
                callback.onBackPressedCancelTransaction();
            }
        });
    }
}
