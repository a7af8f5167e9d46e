// Stand-in for the Paytm payment gateway SDK's order parameters.
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    public PaytmOrder(Map<String, String> requestParamMap) {
    }
}
