// Stand-in for the Amazon Pay silentpay SDK's balance request.
package amazonpay.silentpay;

public class GetBalanceRequest {
    private final String merchantId;
    private final boolean sandbox;

    public GetBalanceRequest(String merchantId, boolean sandbox) {
        this.merchantId = merchantId;
        this.sandbox = sandbox;
    }

    String getMerchantId() {
        return merchantId;
    }
}
