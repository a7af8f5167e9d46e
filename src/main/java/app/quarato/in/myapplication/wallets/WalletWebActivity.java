/*
 * Loads a wallet page in a WebView by POSTing form data to a URL taken from the launching intent.
 * It exposes WalletJsBridge to the page as "Android" so the page can close itself and return to
 * the wallet list. The wallet type and action extras are kept in static fields, which the bridge
 * reads and which also pick the toolbar title here and the analytics screen name in onStart. A
 * loader is shown as each page load starts and dismissed as it finishes.
 */
package app.quarato.in.myapplication.wallets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;

import java.util.HashMap;

public class WalletWebActivity extends BaseActivity {

    public static final String TAG = WalletWebActivity.class.getSimpleName();
    public static final String URL_KEY = "url_key";
    public static final String PARAMS_KEY = "param_key";
    public static final String PARAMS_WALLET = "wallet_key";
    public static final String PARAMS_ACTION = "action";
    public static final String WALLET_FLOW = "flow";

    private WebView webView;
    private String url;
    private String flow;
    private String postData;
    private Activity activity;
    /**
     * Static, so these are shared by all instances and outlive the activity; a launch without the
     * extra keeps the value from an earlier launch.
     */
    public static String walletType;
    public static String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_wallet_web);
        webView = (WebView) findViewById(R.id.wallet_web_view);
        // JavaScript must be on for the page to call the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                WalletWebActivity.this.setProgress(progress * 1000);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "WebView " + url + " loading stopped");
                displayLoader(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "WebView " + url + " loading started");
                // The loader shown on each page start is matched by the dismiss in onPageFinished.
                displayLoader(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        Intent intent = getIntent();
        // The post data, wallet type and action are read only when a URL extra is present; flow is
        // read on its own below.
        if (intent.hasExtra(URL_KEY)) {
            url = intent.getStringExtra(URL_KEY);
            if (intent.hasExtra(PARAMS_KEY)) {
                postData = intent.getStringExtra(PARAMS_KEY);
            }
            if (intent.hasExtra(PARAMS_WALLET)) {
                walletType = intent.getStringExtra(PARAMS_WALLET);
            }
            if (intent.hasExtra(PARAMS_ACTION)) {
                action = intent.getStringExtra(PARAMS_ACTION);
            }
        }

        if (intent.hasExtra(WALLET_FLOW)) {
            flow = intent.getStringExtra(WALLET_FLOW);
        }

        // The bridge is added before the first load so that page can already call
        // Android.closeWebView.
        webView.addJavascriptInterface(new WalletJsBridge(WalletWebActivity.this, flow), "Android");
        // The action and wallet codes are compared without regard to case, so
        // "wallet_action_connect" with "free_charge" still selects the registration title; any
        // other pair selects the add-money title.
        if (!TextUtils.isEmpty(action) && "Wallet_Action_Connect".equalsIgnoreCase(action) && !TextUtils.isEmpty(walletType) && "FREE_CHARGE".equalsIgnoreCase(walletType)) {
            initToolbar(getString(R.string.title_freecharge_registration));
        } else {
            initToolbar(getString(R.string.title_add_money));
        }

        // postUrl sends the postData bytes as the request body, encoded in the default charset.
        webView.postUrl(url, postData.getBytes());

    }

    /**
     * Logs a "Screen_Open" event each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            HashMap<String, String> screenMap = new HashMap<>();
            if (!TextUtils.isEmpty(walletType)) {
                // Unlike the checks in onCreate, this switch is case-sensitive, so "free_charge"
                // falls to the default "Add_Money" title.
                switch (walletType) {
                    case "PAY_TM":
                        screenMap.put("Screen_Title", "Paytm_Add_Money");
                        break;

                    case "MOBIKWIK":
                        screenMap.put("Screen_Title", "Mobikwik_Add_Money");
                        break;
                    case "FREE_CHARGE":
                        if (null != action && "Wallet_Action_Connect".equalsIgnoreCase(action)) {
                            screenMap.put("Screen_Title", "Freecharge_Connect_Wallet");
                        } else {
                            screenMap.put("Screen_Title", "Freecharge_Add_Money");
                        }
                        break;
                    default:
                        screenMap.put("Screen_Title", "Add_Money");
                        break;
                }
            }
            // An empty walletType logs the event with an empty map.
            AnalyticsLogger.getInstance(this).LogEvent(this, "Screen_Open", screenMap);
        } catch (Exception ex) {
            // Any failure while logging is printed and swallowed, so onStart still completes.
            ex.printStackTrace();
        }
    }
}
