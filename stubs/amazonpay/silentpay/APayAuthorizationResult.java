// Stand-in for the Amazon Pay silentpay SDK's authorization result: a result without a status counts as cancelled.
package amazonpay.silentpay;

import android.content.Intent;

public class APayAuthorizationResult {
    public enum Status { SUCCESS, FAILURE, CANCELLED }

    private final Status status;

    private APayAuthorizationResult(Status status) {
        this.status = status;
    }

    public static APayAuthorizationResult fromIntent(Intent intent) {
        String status = intent == null ? null : intent.getStringExtra("apay_auth_status");
        return new APayAuthorizationResult(status == null ? Status.CANCELLED : Status.valueOf(status));
    }

    public Status getStatus() {
        return status;
    }
}
