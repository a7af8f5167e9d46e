/*
 * Main-thread step for a failed Amazon Pay balance query; it delegates to the activity's
 * enableAPayWallet, which also releases one pending request.
 */
package app.quarato.in.myapplication.booking;

class BalanceErrorRunnable implements Runnable {
    final AmazonPayBalanceCallback callback;

    BalanceErrorRunnable(AmazonPayBalanceCallback amazonPayBalanceCallback) {
        callback = amazonPayBalanceCallback;
    }

    @Override
    public void run() {
        callback.activity.enableAPayWallet();
    }
}
