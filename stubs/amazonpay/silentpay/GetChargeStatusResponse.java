// Stand-in for the Amazon Pay silentpay SDK's charge status response.
package amazonpay.silentpay;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class GetChargeStatusResponse {
    public enum TransactionStatus { PENDING, FAILURE, SUCCESS }

    private static final String KEY_TRANSACTION_ID = "transactionId";
    private static final String KEY_STATUS = "transactionStatus";

    private final String transactionId;
    private final TransactionStatus transactionStatus;

    private GetChargeStatusResponse(String transactionId, TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.transactionStatus = transactionStatus;
    }

    public static GetChargeStatusResponse fromBundle(Bundle bundle) {
        if (bundle == null || bundle.getString(KEY_STATUS) == null) return null;
        return new GetChargeStatusResponse(bundle.getString(KEY_TRANSACTION_ID), TransactionStatus.valueOf(bundle.getString(KEY_STATUS)));
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMerchantTransactionId() {
        return transactionId;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public Map<String, String> getVerificationParameters() {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TRANSACTION_ID, transactionId);
        params.put(KEY_STATUS, transactionStatus.name());
        return params;
    }
}
