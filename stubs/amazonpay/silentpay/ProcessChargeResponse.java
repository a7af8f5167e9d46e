// Stand-in for the Amazon Pay silentpay SDK's charge response.
package amazonpay.silentpay;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ProcessChargeResponse {
    private static final String EXTRA_TRANSACTION_ID = "apay_transaction_id";

    private final String transactionId;

    private ProcessChargeResponse(String transactionId) {
        this.transactionId = transactionId;
    }

    public static ProcessChargeResponse fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSACTION_ID)) return null;
        return new ProcessChargeResponse(intent.getStringExtra(EXTRA_TRANSACTION_ID));
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Map<String, String> getVerificationParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("transactionId", transactionId);
        return params;
    }
}
