// Stand-in for the Amazon Pay silentpay SDK's encrypted request.
package amazonpay.silentpay;

public class EncryptedRequest {
    public EncryptedRequest(String payload, String key, String iv, boolean sandbox) {
    }
}
