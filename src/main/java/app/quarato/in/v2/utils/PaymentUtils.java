/*
 * Turns the redirect URI that comes back from a PayPal checkout into a PayPalExecuteParams result,
 * and maps payment-method codes to drawable icons. The URI is checked in order: first that it is
 * present, then its scheme and host, then its path, and the first failed check sets failureReason.
 * Only the success path with both PayerID and paymentId set ends with isSuccess true, while the
 * cancel path sets isCancelledByUser instead. The two static methods share no state.
 */
package app.quarato.in.v2.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.payments.PayPalExecuteParams;

public class PaymentUtils {

    /**
     * isSuccess is cleared up front so every early exit returns a failed result, and failureReason
     * is set on each branch except full success. Example: a null uri gives PAYPAL_FAILURE_NO_DATA,
     * and an accepted scheme and host with path "/done" gives PAYPAL_FAILURE_WRONG_PATH.
     */
    public static PayPalExecuteParams getPayPalExecuteParams(Uri uri) {
        PayPalExecuteParams params = new PayPalExecuteParams();
        params.isSuccess = false;

        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            // Only the scheme "com.belnoren.payment" with host "paypal" is accepted. Any other URI
            // is reported as an invalid URL before the path is checked.
            if ("com.belnoren.payment".equals(scheme) && "paypal".equals(host)) {
                if ("/success".equals(path)) {
                    String payerId = uri.getQueryParameter("PayerID");
                    String paymentId = uri.getQueryParameter("paymentId");
                    // spid is optional. A success result can carry a null belnorenTransactionId.
                    String belnorenTransactionId = uri.getQueryParameter("spid");
                    // TextUtils.isEmpty rejects both null and empty values, so a success redirect
                    // missing either id yields PAYPAL_FAILURE_INVALID_TXN_DATA and copies none of
                    // the query values.
                    if (TextUtils.isEmpty(payerId) || TextUtils.isEmpty(paymentId)) {
                        params.failureReason = ErrorMessages.PAYPAL_FAILURE_INVALID_TXN_DATA;
                    } else {
                        params.payerId = payerId;
                        params.paymentId = paymentId;
                        params.belnorenTransactionId = belnorenTransactionId;
                        // The token is copied without a check, so a success result can also carry
                        // a null token.
                        params.token = uri.getQueryParameter("token");
                        params.isSuccess = true;
                    }
                } else if ("/cancel".equals(path)) {
                    // Cancel reads token and spid without checking them, so either may be null;
                    // isCancelledByUser lets callers tell a user cancel apart from other failures.
                    params.token = uri.getQueryParameter("token");
                    params.belnorenTransactionId = uri.getQueryParameter("spid");
                    params.isCancelledByUser = true;
                    params.failureReason = ErrorMessages.PAYPAL_FAILURE_USER_CANCELLED;
                } else {
                    params.failureReason = ErrorMessages.PAYPAL_FAILURE_WRONG_PATH;
                }
            } else {
                params.failureReason = ErrorMessages.PAYPAL_FAILURE_INVALID_URL;
            }
        } else {
            params.failureReason = ErrorMessages.PAYPAL_FAILURE_NO_DATA;
        }

        return params;
    }

    @DrawableRes
    public static int getIconForPaymentMethod(String paymentMethod) {
        @DrawableRes
        int iconRes;
        // Matching is exact and case-sensitive, so "upi" falls to the default icon, and a null
        // paymentMethod makes the String switch throw NullPointerException. "WALLET" and unknown
        // values share the more-wallets icon, while "WALLETS" gets its own.
        switch (paymentMethod) {
            case "WALLET":
                iconRes = R.drawable.ic_payment_method_more_wallets;
                break;
            case "UPI":
                iconRes = R.drawable.ic_payment_method_upi;
                break;
            case "AMAZON_PAY":
                iconRes = R.drawable.ic_payment_method_amazon_pay;
                break;
            case "CARD":
                iconRes = R.drawable.ic_payment_method_cards;
                break;
            case "PAYPAL":
                iconRes = R.drawable.ic_payment_method_paypal;
                break;
            case "NETBANKING":
                iconRes = R.drawable.ic_payment_method_netbanking;
                break;
            case "WALLETS":
                iconRes = R.drawable.ic_payment_method_wallets;
                break;
            default:
                iconRes = R.drawable.ic_payment_method_more_wallets;
                break;
        }
        return iconRes;
    }
}
