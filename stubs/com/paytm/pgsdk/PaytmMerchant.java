// Stand-in for the Paytm payment gateway SDK's merchant checksum URLs.
package com.paytm.pgsdk;

public class PaytmMerchant {
    private final String checksumGenerationURL;
    private final String checksumValidationURL;

    public PaytmMerchant(String checksumGenerationURL, String checksumValidationURL) {
        this.checksumGenerationURL = checksumGenerationURL;
        this.checksumValidationURL = checksumValidationURL;
    }
}
