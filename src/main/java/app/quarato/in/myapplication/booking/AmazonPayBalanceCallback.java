/*
 * Receives the answer to an Amazon Pay balance query started by
 * PaymentCompleteActivity.fetchAmazonPayBalance and stores the parsed balance on that activity. It
 * then hands the screen work to the main thread: BalanceSuccessRunnable when a number was parsed,
 * BalanceErrorRunnable when parsing fails or the SDK reports an error. Either runnable decrements
 * the activity's pendingRequests, which balances the increment made before the query.
 */
package app.quarato.in.myapplication.booking;

import amazonpay.silentpay.APayCallback;
import amazonpay.silentpay.APayError;
import amazonpay.silentpay.GetBalanceResponse;

import android.os.Bundle;
import android.util.Log;

import app.quarato.in.utility.Utils;

class AmazonPayBalanceCallback implements APayCallback {
    /**
     * Passed through to BalanceSuccessRunnable, which hides the three payment buttons only when
     * this is true and the selected wallet is Amazon Pay.
     */
    final boolean hidePaymentButtons;
    final PaymentCompleteActivity activity;

    AmazonPayBalanceCallback(PaymentCompleteActivity paymentCompleteActivity, boolean hidePaymentButtons) {
        activity = paymentCompleteActivity;
        this.hidePaymentButtons = hidePaymentButtons;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        GetBalanceResponse getBalanceResponse = GetBalanceResponse.fromBundle(bundle);
        // Double.parseDouble throws on a null or non-numeric balance. In that case the error
        // runnable is posted instead.
        try {
            activity.amazonPayBalance = Double.parseDouble(getBalanceResponse.getBalance());
        } catch (NumberFormatException | NullPointerException e) {
            Log.v("PaymentCompleteActivity", "APay balance parse error: " + e.getMessage());
            Utils.runOnMainThread(new BalanceErrorRunnable(this));
            return;
        }
        Utils.runOnMainThread(new BalanceSuccessRunnable(this));
    }

    @Override
    public void onError(APayError aPayError) {
        Log.v("PaymentCompleteActivity", "APay auth error: " + aPayError.getErrorType().name());
        Utils.runOnMainThread(new BalanceErrorRunnable(this));
    }
}
