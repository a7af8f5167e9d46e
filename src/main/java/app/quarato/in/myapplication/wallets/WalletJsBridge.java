/*
 * Exposes closeWebView to JavaScript in the wallet web page. Either overload opens
 * WalletListActivity with FLAG_ACTIVITY_CLEAR_TOP, passing a "Connect_Wallet" source and the
 * stored flow, and then finishes the current screen. The context must be an Activity, because it
 * is cast to one for finish().
 */
package app.quarato.in.myapplication.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.quarato.in.v2.models.Message;

class WalletJsBridge {
    Context context;
    String flow;

    WalletJsBridge(Context context, String flow) {
        this.context = context;
        this.flow = flow;
    }

    @JavascriptInterface
    public void closeWebView() {
        Intent intent = new Intent(context, WalletListActivity.class);
        intent.putExtra("Source", "Connect_Wallet");
        intent.putExtra("flow", flow);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Also sends a Message built from status, title and message under "notify_key". It adds a
     * wallet display name chosen from the static WalletWebActivity.walletType; an empty or
     * unmatched code adds no name.
     */
    @JavascriptInterface
    public void closeWebView(boolean status, String title, String message) {
        Intent intent = new Intent(context, WalletListActivity.class);


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_key", new Message(status, title, message));
        intent.putExtra("Source", "Connect_Wallet");
        intent.putExtra("flow", flow);
        if (!TextUtils.isEmpty(WalletWebActivity.walletType)) {
            switch (WalletWebActivity.walletType) {
                case "PAY_TM":
                    intent.putExtra("wallet_name_key", "Paytm Wallet");
                    break;
                case "MOBIKWIK":
                    intent.putExtra("wallet_name_key", "Mobikwik Wallet");
                    break;
                case "FREE_CHARGE":
                    intent.putExtra("wallet_name_key", "Freecharge Wallet");
                    break;
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

}
