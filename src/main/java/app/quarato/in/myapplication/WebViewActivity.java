/*
 * Shows a web address or an HTML string in an embedded WebView, or hands the address to a Custom
 * Tab or to another app. onCreate and onNewIntent both pass the launching Intent to
 * configureViewOnIntent, which reads the extras written by the getActivityIntent factories, builds
 * the address and picks a route. The WebView route installs a client whose callbacks send
 * deep-link, tel: and mailto: addresses through loadInWebView, and close the screen on main-frame
 * errors. The progressBar field is shared by every route: it is shown on creation and on each new
 * intent, and dismissed when a page finishes, fails or is handed off, with some of these paths
 * also setting it to null.
 */
package app.quarato.in.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DeepLinkUtil;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.CustomTabActivityHelper;
import app.quarato.in.v2.helpers.CustomTabNotFoundException;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * Extra keys written by getActivityIntent and read back by configureViewOnIntent; the public
     * ones can also be set by callers who build their own Intent.
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_CONTENT = "content";
    private static final String PARAM_IS_EXTERNAL_URL = "externalUrl";
    private static final String PARAM_IS_SURVEY = "survey";
    private static final String PARAM_USE_CUSTOM_TABS = "use_custom_tabs";
    private static final String PARAM_SHOW_SHARE_INTENT = "show_share_intent";
    /**
     * When this extra is true, setUpWebView renders the content extra as HTML and does not load
     * the url.
     */
    public static final String PARAM_IS_LOCAL_DATA = "local_data";

    /**
     * Created in onCreate. The page-finished and error callbacks set it to null, so code that runs
     * later checks it before use.
     */
    private ProgressDialog progressBar;
    private WebView webview;
    /**
     * Default label, replaced by the "Screen_Title" extra when that extra is present and read in
     * onStart.
     */
    private String Screen_Title = "Screen_Title";

    /**
     * Goes back one page in the WebView's history first, and leaves the screen only when there is
     * no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webview = findViewById(R.id.web_view);

        //just show progress bar here
        progressBar = new ProgressDialog(WebViewActivity.this);
        progressBar.setMessage("Please wait...");
        progressBar.show();

        // Failures here are printed and ignored so the screen still opens; setUpWebView turns
        // JavaScript on again in any case.
        try {
            WebSettings webSettings = webview.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setDomStorageEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        configureViewOnIntent(getIntent());
    }

    /**
     * Sets the toolbar, address and route from the Intent's extras. The address is the url extra,
     * with the user id added for surveys, or the configured terms link when there is no url key.
     * Non-external addresses go to a Custom Tab if one is asked for, and otherwise or on failure
     * to the WebView. External addresses go to a Custom Tab if one is asked for, and otherwise or
     * on failure to an outside app.
     */
    private void configureViewOnIntent(Intent newIntent) {
        StringBuilder urlBuilder = new StringBuilder();
        // Kept boxed to match setUpWebView's parameter; it stays false if reading the extras
        // throws.
        Boolean localData = false;
        String content = null;
        boolean isExternal = false, isCustomTabsToBeUsed = false, showShareInCustomTabs = false;
        // This runs before the null check below, so a null Intent throws here and is caught,
        // leaving content null and localData false.
        try {
            content = newIntent.getStringExtra(PARAM_CONTENT);
            localData = newIntent.getBooleanExtra(PARAM_IS_LOCAL_DATA, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no Intent the default toolbar is used and every flag stays false, so an empty
        // address goes to the WebView.
        if (newIntent != null) {
            // Hiding the toolbar takes priority over any title.
            if (newIntent.hasExtra("hideToolbar") && newIntent.getBooleanExtra("hideToolbar", false)) {
                hideToolbar();
            } else if (newIntent.getStringExtra("title") != null && !(newIntent.getStringExtra("title")).contains("_")) {
                initToolbar(newIntent.getStringExtra("title"));
            } else {
                initToolbar(getString(R.string.title_belnoren));
            }
            isExternal = newIntent.getBooleanExtra(PARAM_IS_EXTERNAL_URL, false);

            if (newIntent.hasExtra(PARAM_URL)) {
                String url = newIntent.getStringExtra(PARAM_URL);
                urlBuilder.append(url);
                // Survey addresses get the user id as a query parameter, choosing the separator by
                // whether a query already exists: e.g. "form" becomes "form?userId=7" and
                // "form?a=1" becomes "form?a=1&userId=7".
                if (newIntent.hasExtra(PARAM_IS_SURVEY) && newIntent
                        .getBooleanExtra(PARAM_IS_SURVEY, false)) {
                    if (!url.contains("?")) {
                        urlBuilder.append("?");
                    } else {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append("userId=");
                    urlBuilder.append(User.getInstance(this).getUserId());
                }
            } else {
                // Only Intents without the url key reach this branch.
                urlBuilder.append(AppConfig.getInstance().getTncLink());
            }

            if(newIntent.hasExtra("Screen_Title")) {
                Screen_Title = newIntent.getStringExtra("Screen_Title") ;
            }
            // These two flags are read only when there is an Intent; otherwise they stay false.
            isCustomTabsToBeUsed = newIntent.getBooleanExtra(PARAM_USE_CUSTOM_TABS, false);
            showShareInCustomTabs = newIntent.getBooleanExtra(PARAM_SHOW_SHARE_INTENT, false);
        } else {
            initToolbar();
        }
        if (!isExternal) {
            // If a Custom Tab cannot be opened, the in-app WebView is used as the fallback.
            if (isCustomTabsToBeUsed) {
                try {
                    setUpCustomTabs(urlBuilder.toString(), showShareInCustomTabs);
                } catch (CustomTabNotFoundException e) {
                    e.printStackTrace();
                    setUpWebView(urlBuilder.toString(), content,localData);
                }
            } else {
                setUpWebView(urlBuilder.toString(), content,localData);
            }
        } else {
            // External addresses fall back to an outside app, not to the WebView.
            if (isCustomTabsToBeUsed) {
                try {
                    setUpCustomTabs(urlBuilder.toString(), showShareInCustomTabs);
                } catch (CustomTabNotFoundException e) {
                    e.printStackTrace();
                    openInExternalBrowser(urlBuilder.toString(), Intent.ACTION_VIEW);
                }
            } else {
                openInExternalBrowser(urlBuilder.toString(), Intent.ACTION_VIEW);
            }
        }
    }

    /**
     * Takes the back key while the WebView has history and goes back one page instead. Other keys,
     * and back with no history, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses this screen for a new address. The dialog is shown again only if it still exists,
     * because the page callbacks may have set it to null. Routing then runs from the start.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (progressBar != null) {
            progressBar.show();
        }
        configureViewOnIntent(intent);
    }

    /**
     * Matches the three prefixes that loadInWebView hands off, so the error callbacks can skip the
     * failure toast for them; keep both lists in step.
     */
    private boolean hasCustomScheme(String address) {
        if (address.startsWith("com.belnoren://") || address.startsWith("tel:") || address.startsWith("mailto:")) {
            return true;
        }
        else return false;
    }

    /**
     * Called from onPageStarted. It returns true for ordinary addresses so loading goes on, and
     * false after stopping the load and handing the address off. Deep links are converted and
     * their activities started, and then this screen closes with a fade. tel: opens a dialer and
     * mailto: a mail composer, both through openInExternalBrowser, which also closes the screen.
     */
    private boolean loadInWebView(WebView view, String url) {
        if (url.startsWith("com.belnoren://")) {
            view.stopLoading();
            DecisionMaker.decisionMaker(DeepLinkUtil.prepareAppDeepLink(url), WebViewActivity.this).startActivities();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
            return false;
        } else if (url.startsWith("tel:")) {
            view.stopLoading();
            openInExternalBrowser(url, Intent.ACTION_DIAL);
            return false;
        } else if (url.startsWith("mailto:")) {
            view.stopLoading();
            openInExternalBrowser(url, Intent.ACTION_SENDTO);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts the app that handles this action and address. When none resolves, or starting one
     * throws, it records the failure and shows ErrorMessages.NO_APPLICATION_FOUND. The finally
     * block dismisses the dialog and finishes the screen in every case, so calling this always
     * ends the screen.
     */
    private void openInExternalBrowser(String url, String action) {
        final Intent externalIntent = new Intent(action);
        externalIntent.setData(Uri.parse(url));
        try {
            if (externalIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(externalIntent);
            } else {
                String message = ErrorMessages.NO_APPLICATION_FOUND;
                // The address is included in the recorded exception, so it shows which address had
                // no handler.
                FirebaseCrashlytics.getInstance().recordException(new Exception(message + " url: " + url));
                Notify.with(this).message(message).show();
            }
        } catch (Exception e) {
            e.getMessage();
            String message = ErrorMessages.NO_APPLICATION_FOUND;
            FirebaseCrashlytics.getInstance().recordException(new Exception("Exception: " + message + " url: " + url));
            Notify.with(this).message(message).show();
        } finally {
            if (progressBar != null) {
                progressBar.dismiss();
            }
            finish();
        }
    }

    /**
     * Throws CustomTabNotFoundException when no Custom Tabs provider package is found, and also
     * when building or launching the tab fails, so configureViewOnIntent can fall back. On success
     * the dialog is dismissed and this screen finishes once the tab is launched.
     */
    private void setUpCustomTabs(String url, boolean showShare) throws CustomTabNotFoundException {
        String packageName = CustomTabActivityHelper.getPackageNameToUse(this);
        if (packageName == null) {
            throw new CustomTabNotFoundException("No application found to handle custom tabs");
        }
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(this, R.color.app_header));

            if (showShare) {
                builder.addDefaultShareMenuItem();
            }
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the intent to the provider package chosen above.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(this, Uri.parse(url));
            if (progressBar != null) {
                progressBar.dismiss();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is wrapped with the address and recorded before it is thrown again, so
            // the caller's fallback still runs.
            final CustomTabNotFoundException exception = new CustomTabNotFoundException("Exception: while opening url in chrome custom tabs, url: " + url, e);
            FirebaseCrashlytics.getInstance().recordException(exception);
            throw exception;
        }
    }

    /**
     * Installs the client, then loads either the HTML in content (when localData is true) or the
     * url. The cache, disk files included, is cleared first, so each visit fetches pages again.
     */
    private void setUpWebView(String url, String content,Boolean localData) {
        try {
            WebSettings webSettings = webview.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webview.clearCache(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Special schemes are caught here, when loading starts. Both
                // shouldOverrideUrlLoading overrides below let every navigation go ahead, so in
                // this client only this callback catches redirects to tel:, mailto: or deep-link
                // addresses.
                if (loadInWebView(view, url)) {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i("TERMS", "21 Processing webview url...");
                return false; //Allow WebView to load url
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("TERMS", "Processing webview url...");
                return false; //Allow WebView to load url
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("TERMS", "Finished loading URL: " + url);
                try {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Set to null even if dismiss throws, so later callbacks never try to dismiss
                    // it again.
                    progressBar = null;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e("TERMS", "Error: 23" + error.getDescription());
                if (!request.isForMainFrame()) {
                    return;
                }
                try {
                    if (request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString()) && hasCustomScheme(request.getUrl().toString())) {
                        //Do Nothing
                    } else {
                        Toast.makeText(WebViewActivity.this, "Unable to load page, Please try again", Toast.LENGTH_SHORT).show();
                    }
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar = null;
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                Log.e("TERMS", "Error: " + description);
                try {
                    if (!TextUtils.isEmpty(failingUrl) && hasCustomScheme(failingUrl)) {
                        //Do Nothing
                    } else {
                        Toast.makeText(WebViewActivity.this, "Unable to load page, Please try again", Toast.LENGTH_SHORT).show();
                    }
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar = null;
                    finish();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                FirebaseCrashlytics.getInstance().log(error.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setMessage(R.string.unsecure_connection);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        if(localData) {
            // The MIME type carries the charset, and the encoding argument is null.
            webview.loadData(content,"text/html; charset=utf-8",null);
        } else {
            webview.loadUrl(url);
        }
    }

    /**
     * HTML-or-address entry point. It always uses the in-app WebView, never a Custom Tab or an
     * outside app.
     */
    public static Intent getActivityIntent(Context context, String url, String content, boolean isSurvey, String title, Boolean isLocalData) {
        return WebViewActivity.getActivityIntent(context, url,content, isSurvey,title, false, false, false, isLocalData);
    }

    /**
     * Address-only entry point that allows external and Custom Tab routing; content is null and
     * local data is off.
     */
    public static Intent getActivityIntent(Context context, String url, boolean isSurvey, String title, boolean isExternal, boolean useCustomTabs, boolean showShareItem) {
        return WebViewActivity.getActivityIntent(context, url,null, isSurvey,title, isExternal, useCustomTabs, showShareItem, false);
    }

    /**
     * Simplest entry point: the address opens in the in-app WebView, with no content and no local
     * data.
     */
    public static Intent getActivityIntent(Context context, String url, boolean isSurvey, String title) {
        return WebViewActivity.getActivityIntent(context, url,null, isSurvey,title, false, false, false, false);
    }

    /**
     * Every key is written, null strings included, so hasExtra(PARAM_URL) is true for each Intent
     * built here. Callers of this overload must pass all the routing flags themselves.
     */
    public static Intent getActivityIntent(Context context, String url, String content, boolean isSurvey, String title, boolean isExternal, boolean useCustomTabs, boolean showShareItem, boolean isLocalData) {
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);
        args.putString(PARAM_CONTENT,content);
        args.putBoolean(PARAM_IS_LOCAL_DATA,isLocalData);
        args.putBoolean(PARAM_IS_SURVEY, isSurvey);
        args.putBoolean(PARAM_IS_EXTERNAL_URL, isExternal);
        args.putBoolean(PARAM_USE_CUSTOM_TABS, useCustomTabs);
        args.putBoolean(PARAM_SHOW_SHARE_INTENT, showShareItem);
        args.putString("title", title);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Puts the current Screen_Title into a local map, printing any exception, so onStart
        // always completes.
        try {
            HashMap<String, Object> HashMapTrackStatus = new HashMap<>();
            HashMapTrackStatus.put("Screen_Title", Screen_Title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
