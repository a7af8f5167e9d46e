/*
 * Main-thread step after a parsed Amazon Pay balance. It marks the activity's amazonPayWallet
 * active with that balance, moves it from the inactive list to the active list, refreshes the
 * adapter through updateAmazonPayWallet and may hide the payment buttons. It then releases the
 * pending request that fetchAmazonPayBalance counted, so the loader hides once no other request is
 * open.
 */
package app.quarato.in.myapplication.booking;

import android.view.View;

import app.quarato.in.v2.models.payments.Wallet;

class BalanceSuccessRunnable implements Runnable {
    final AmazonPayBalanceCallback callback;

    BalanceSuccessRunnable(AmazonPayBalanceCallback amazonPayBalanceCallback) {
        callback = amazonPayBalanceCallback;
    }

    @Override
    public void run() {
        if (callback.activity.amazonPayWallet != null) {
            callback.activity.amazonPayWallet.balance = callback.activity.amazonPayBalance;
            callback.activity.amazonPayWallet.isEnabled = true;
            callback.activity.amazonPayWallet.active = true;
            callback.activity.amazonPayWallet.selected = false;
            callback.activity.activeWallets.add(callback.activity.amazonPayWallet);
            // -1 means no inactive Amazon Pay entry was found; only the first entry with the exact
            // type is removed, so the later rebuild lists the wallet under the active header.
            int inactiveAPayWalletIndex = -1;
            if (callback.activity.inactiveWallets.size() > 0) {
                for (int i = 0, size = callback.activity.inactiveWallets.size(); i < size; i++) {
                    if ("AMAZON_PAY".equals(((Wallet) callback.activity.inactiveWallets.get(i)).getType())) {
                        inactiveAPayWalletIndex = i;
                        break;
                    }
                }
                if (inactiveAPayWalletIndex > -1) {
                    callback.activity.inactiveWallets.remove(inactiveAPayWalletIndex);
                }
            }
            callback.activity.updateAmazonPayWallet(callback.activity.amazonPayWallet);
            // True when the query followed a successful authorization; hiding all three buttons
            // leaves the bottom bar empty until the user taps a wallet row again.
            if (callback.hidePaymentButtons
                    && callback.activity.selectedWallet != null
                    && "AMAZON_PAY".equalsIgnoreCase(callback.activity.selectedWallet.getType())) {
                callback.activity.makePaymentButton.setVisibility(View.GONE);
                callback.activity.addFundsButton.setVisibility(View.GONE);
                callback.activity.linkWalletButton.setVisibility(View.GONE);
            }
        }
        // Runs whether or not amazonPayWallet exists, so every balance query releases its one
        // counted request.
        callback.activity.pendingRequests--;
        callback.activity.hideLoader();
    }
}
