// Stand-in for the Amazon Pay silentpay SDK's callback.
package amazonpay.silentpay;

import android.os.Bundle;

public interface APayCallback {
    void onSuccess(Bundle bundle);

    void onError(APayError error);
}
