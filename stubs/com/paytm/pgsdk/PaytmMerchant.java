// Stand-in for the Paytm payment gateway SDK's merchant checksum URLs.
package com.paytm.pgsdk;

public class PaytmMerchant {
    public PaytmMerchant(String checksumGenerationURL, String checksumValidationURL) {
    }
}
