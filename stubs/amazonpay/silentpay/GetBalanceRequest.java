// Stand-in for the Amazon Pay silentpay SDK's balance request.
package amazonpay.silentpay;

public class GetBalanceRequest {
    private final String merchantId;

    public GetBalanceRequest(String merchantId, boolean sandbox) {
        this.merchantId = merchantId;
    }

    String getMerchantId() {
        return merchantId;
    }
}
