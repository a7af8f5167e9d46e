// Stand-in for the Amazon Pay silentpay SDK's balance response.
package amazonpay.silentpay;

import android.os.Bundle;

public class GetBalanceResponse {
    private static final String KEY_BALANCE = "balance";

    private final String balance;

    private GetBalanceResponse(String balance) {
        this.balance = balance;
    }

    public static GetBalanceResponse fromBundle(Bundle bundle) {
        return bundle == null ? null : new GetBalanceResponse(bundle.getString(KEY_BALANCE));
    }

    public String getBalance() {
        return balance;
    }
}
