/*
 * Routes launches and deep links. The activity reads a link from the launching intent's data URI
 * or from a "dl" extra and turns it into an AppDeepLink through DeepLinkUtil. It then either sends
 * the user to onboarding or hands the link to decisionMaker. decisionMaker maps the link's mId to
 * a TaskStackBuilder that describes the screen to open and the back stack beneath it, and the
 * caller must call startActivities on the result. The activity shows nothing itself and finishes
 * within onCreate once the chosen screens are started with a fade transition.
 */
package app.quarato.in.myapplication;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.core.app.TaskStackBuilder;

import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.booking.BelnorenShutDownHelper;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.notification.NotificationsActivity;
import app.quarato.in.myapplication.onboarding.OnBoardingActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionBelnorenPassesActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.utility.DeepLinkUtil;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.AppDeepLink;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;

/**
 * Has no layout of its own; every path through onCreate ends in finish, so this activity never
 * stays on the back stack.
 */
public class DecisionMaker extends BaseActivity {
    private static final String TAG = DecisionMaker.class.getSimpleName();
    /**
     * Starts as the default link built in onCreate and is replaced only when the intent carries a
     * data URI or a "dl" extra that parses; its mId selects the route.
     */
    private AppDeepLink appDeepLink;

    /**
     * Read once in onCreate before any link is parsed; decisionMaker reads the login state again
     * by itself for the explore routes case.
     */
    private boolean isLoggedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested ahead of super.onCreate so the feature is set before any content exists; the
        // framework rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        isLoggedIn = User.getInstance(this).isLoggedIn();
        // Portrait is forced only below API 26; on newer releases the orientation is left
        // unchanged here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Fallback link, built with the argument 2, kept when the intent has neither a data URI
        // nor a "dl" extra, or when parsing the extra throws.
        appDeepLink = new AppDeepLink(2);
        Intent intent = getIntent();
        // A data URI takes priority over the "dl" extra: if both are present the extra is ignored.
        // A link parsed from the URI without its own landing source is tagged as a deep link.
        if (intent != null && !TextUtils.isEmpty(intent.getDataString())) {
            appDeepLink = DeepLinkUtil.prepareAppDeepLink(intent.getDataString());
            if (appDeepLink.landingSource == null)
                appDeepLink.landingSource = "Deep_Link";
        } else if (intent != null && intent.hasExtra("dl")) {
            try {
                String dl = intent.getStringExtra("dl");
                if (dl != null) {
                    // The extra may hold only the part after the scheme; the scheme is prepended
                    // unless it appears anywhere in the string, so "a/b" becomes the scheme
                    // followed by "a/b" while a full link passes through unchanged.
                    if (!dl.contains("com.example.rides://")) {
                        dl = "com.example.rides://" + dl;
                    }
                    appDeepLink = DeepLinkUtil.prepareAppDeepLink(dl);
                    // A link from the extra without its own landing source is tagged as coming
                    // from a push notification instead of a deep link.
                    if (appDeepLink.landingSource == null)
                        appDeepLink.landingSource = "Push_Notification";
                    // Dismisses the notification that launched this screen; getIntExtra falls back
                    // to mId only when the "id" extra exists but is not an int.
                    if (intent.hasExtra("id")) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(intent.getIntExtra("id", appDeepLink.mId));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing the extra or cancelling the notification is only
                // logged; appDeepLink keeps whatever it held at that point, which is the default
                // link if parsing itself failed.
                e.printStackTrace();
            }
        }

        // Logged-out users only get through for the explore routes link
        if (isLoggedIn || appDeepLink.mId == 19) {
            // Booking state is reset only on this path; users sent to onboarding skip the reset.
            BookingState.getInstance(DecisionMaker.this).reset(this, true);
            // decisionMaker only builds the stack, so this startActivities call is what actually
            // launches the screens.
            TaskStackBuilder taskStackBuilder = decisionMaker(appDeepLink, DecisionMaker.this);
            taskStackBuilder.startActivities();
        } else {
            // With CLEAR_TOP, if an OnBoardingActivity is already in the task, the activities
            // above it are cleared instead of a second copy being stacked on top.
            Intent onBoardingIntent = new Intent(this, OnBoardingActivity.class);
            onBoardingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(onBoardingIntent);
        }

        // Replaces the default animation for the transition just started; finish then removes this
        // activity, so Back from the target screen never returns here.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Maps a parsed link to a task stack without starting it; callers must call startActivities.
     * Every route sets CLEAR_TOP on its top intent. Routes built with addNextIntentWithParentStack
     * also push the parent activities declared for the target, so Back walks up through them.
     * Routes built with addNextIntent start only the listed intents. Unknown mId values land on
     * BookingActivity.
     */
    public static TaskStackBuilder decisionMaker(AppDeepLink appDeepLink, Context context) {
        // While the shutdown flag is set, every link opens BookingActivity and its mId is ignored,
        // including the explore routes link that a logged-out user may arrive with.
        if (BelnorenShutDownHelper.INSTANCE.isBelnorenShutDown()) {
            Intent intent = BookingActivity.getActivityIntent(context, appDeepLink.landingSource != null ? appDeepLink.landingSource : "Deep_Link");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return TaskStackBuilder.create(context).addNextIntent(intent);
        }

        TaskStackBuilder taskStackBuilder;
        // Each case assigns taskStackBuilder on every path before its break, so the compiler can
        // prove it is set at the return.
        switch (appDeepLink.mId) {
            case 1:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, ProfileActivity.class)
                                .putExtra("edit", appDeepLink.edit)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 2:
                // The branches below are tried in order and the first match wins: booking details
                // beat every URL, and a link with both url and surveyUrl set opens url.
                if (appDeepLink.isBookingDetailsAvailable()) {
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(SlotsActivity.getActivityIntent(context, "Booking_Flow_Type_Booking", !TextUtils.isEmpty(appDeepLink.landingSource) ? appDeepLink.landingSource : "Deep_Link", false)
                                    .putExtra("fLat", appDeepLink.fromLat)
                                    .putExtra("fLng", appDeepLink.fromLng)
                                    .putExtra("tLat", appDeepLink.toLat)
                                    .putExtra("tLng", appDeepLink.toLng)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            );
                } else if (!TextUtils.isEmpty(appDeepLink.url)) {
                    // The four web-view branches differ only in the URL field, the label and two
                    // booleans: survey links pass true as the first boolean and external links
                    // pass true as the second.
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(WebViewActivity.getActivityIntent(context,
                                    appDeepLink.url,
                                    false,
                                    "Deeplinked",
                                    false,
                                    appDeepLink.useCustomTabs,
                                    appDeepLink.showShareIntent
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (!TextUtils.isEmpty(appDeepLink.surveyUrl)) {
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(WebViewActivity.getActivityIntent(context,
                                    appDeepLink.surveyUrl,
                                    true,
                                    "Rating_Survey",
                                    false,
                                    appDeepLink.useCustomTabs,
                                    appDeepLink.showShareIntent
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                } else if (!TextUtils.isEmpty(appDeepLink.externalUrl)) {
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(WebViewActivity.getActivityIntent(context,
                                    appDeepLink.externalUrl,
                                    false,
                                    "Deeplinked_Ext",
                                    true,
                                    appDeepLink.useCustomTabs,
                                    appDeepLink.showShareIntent
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (!TextUtils.isEmpty(appDeepLink.externalSurveyUrl)) {
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(WebViewActivity.getActivityIntent(context,
                                    appDeepLink.externalSurveyUrl,
                                    true,
                                    "Rating_Survey_Ext",
                                    true,
                                    appDeepLink.useCustomTabs,
                                    appDeepLink.showShareIntent
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (appDeepLink.pendingAction) {
                    // pendingAction is known to be true in this branch, so the "pending" extra is
                    // always true.
                    Intent bookingIntent = new Intent(context, BookingActivity.class);
                    bookingIntent.putExtra("pending", appDeepLink.pendingAction);
                    bookingIntent.putExtra("Source", "Deeplink");
                    bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(bookingIntent);
                } else if (appDeepLink.showOfferInfo && !TextUtils.isEmpty(appDeepLink.offerId)) {
                    // Taken only when showOfferInfo is set and offerId is non-empty; with an empty
                    // offerId the checks fall on to passInfo.
                    Intent offerInfoIntent = new Intent(context, BookingActivity.class);
                    offerInfoIntent.putExtra("showOfferInfo", true);
                    offerInfoIntent.putExtra("offerId", appDeepLink.offerId);
                    offerInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(offerInfoIntent);
                } else if (appDeepLink.passInfo == 1) {
                    // Both source extras are fixed to "Deep_Link" here, whatever landingSource the
                    // link carries.
                    Intent intent = new Intent(context, SubscriptionBelnorenPassesActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Key_Landing_Source", "Deep_Link");
                    intent.putExtra("Source", "Deep_Link");

                    // The plain BookingActivity intent is added first so it sits under the passes
                    // screen, and Back from that screen returns to it instead of leaving the app.
                    Intent backIntent = new Intent(context, BookingActivity.class);
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntent(backIntent);
                    taskStackBuilder.addNextIntent(intent);

                } else {
                    // Reached when a link with this mId carries none of the fields checked above.
                    Intent bookingIntent = new Intent(context, BookingActivity.class);
                    bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(bookingIntent);
                }
                break;
            case 26:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, BookingActivity.class)
                                .putExtra("key_is_premium_ftue", true)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 25:
                // Unlike cases 11 and 12, the help section here comes from the link's sec instead
                // of a fixed value.
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, HelpActivity.class)
                                .putExtra("sec", appDeepLink.sec)
                                .putExtra("search", appDeepLink.search)
                                .putExtra("rank", appDeepLink.rank)
                                .putExtra("Key_Previous_Screen", appDeepLink.landingSource)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 7:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, ReferActivity.class)
                                .putExtra("refer", appDeepLink.refer)
                                .putExtra("earnings", appDeepLink.referEarnings)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 15:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, PromotionsActivity.class)
                                .putExtra("sec", appDeepLink.sec)
                                .putExtra("promo", appDeepLink.promoCode)
                                .putExtra("rate", appDeepLink.rate)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 12:
                // Fixed section 3; case 11 below opens the same screen at section 2.
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, HelpActivity.class)
                                .putExtra("sec", 3)
                                .putExtra("Key_Previous_Screen", appDeepLink.landingSource)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 3:
            case 60:
                // Two mIds share one route; bookingId, sec, cancel, reschedule and boardingPass
                // are all passed through for MyBookingsActivity to read.
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, MyBookingsActivity.class)
                                .putExtra("id", appDeepLink.bookingId)
                                .putExtra("sec", appDeepLink.sec)
                                .putExtra("cancel", appDeepLink.cancel)
                                .putExtra("reschedule", appDeepLink.reschedule)
                                .putExtra("pass", appDeepLink.boardingPass)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 11:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, HelpActivity.class)
                                .putExtra("sec", 2)
                                .putExtra("Key_Previous_Screen", appDeepLink.landingSource)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 21:
                // bookingIntent is declared in this case but is in scope for the whole switch.
                // Cases 8, 23 and 22 only assign it, so this declaration has to stay in a case
                // that comes before them.
                Intent bookingIntent = new Intent(context, BookingActivity.class);
                bookingIntent.putExtra("logout", true);
                bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(bookingIntent);
                break;
            case 8:
            case 23:
                // Plain BookingActivity with no extras, the same intent that the last branch of
                // case 2 builds.
                bookingIntent = new Intent(context, BookingActivity.class);
                bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(bookingIntent);
                break;
            case 22:
                bookingIntent = new Intent(context, BookingActivity.class);
                bookingIntent.putExtra("appConfigUpdate", true);
                bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(bookingIntent);
                break;
            case 9:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, NotificationsActivity.class)
                                .putExtra("Key_Previous_Screen", appDeepLink.landingSource)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 4:
            case 14:
                // "Source" carries landingSource as it is, which may be null, unlike the routes
                // that fall back to "Deep_Link".
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, WalletListActivity.class)
                                .putExtra("wallet", appDeepLink.wallet)
                                .putExtra("sec", appDeepLink.sec)
                                .putExtra("connect", appDeepLink.connectWallet)
                                .putExtra("promo", appDeepLink.promoCode)
                                .putExtra("amount", appDeepLink.rechargeAmount)
                                .putExtra("Source", appDeepLink.landingSource)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 17:
                if (appDeepLink.isBookingDetailsAvailable()) {
                    // Unlike case 2, the source is fixed to "Notification" and the cancelled
                    // booking id is added as "cbId".
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(SlotsActivity.getActivityIntent(context, "Booking_Flow_Type_Booking", "Notification", false)
                                    .putExtra("fLat", appDeepLink.fromLat)
                                    .putExtra("fLng", appDeepLink.fromLng)
                                    .putExtra("tLat", appDeepLink.toLat)
                                    .putExtra("tLng", appDeepLink.toLng)
                                    .putExtra("cbId", appDeepLink.cancelledBookingId)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                }
                // Without booking details this falls through to the explore routes link
            case 19:
                // Login state is read again here instead of relying on the caller, since this
                // public static method takes any context and case 17 can also fall through to this
                // point.
                if (User.getInstance(context).isLoggedIn()) {
                    Intent exploreIntent = Utils.getExploreRoutesWebViewIntent(context, "Explore_Routes_Deeplink_Logged_In")
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    taskStackBuilder = TaskStackBuilder.create(context).addNextIntentWithParentStack(exploreIntent);
                } else {
                    // Logged-out users get a fixed routes page. Login goes in first with the web
                    // view on top, so the page shows immediately and Back leads to login.
                    Intent webViewIntent = WebViewActivity.getActivityIntent(context,
                            "https://m.rides.example/routes?platform=Android", false,
                            "Explore_Routes_Deeplink_Logged_Out").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent loginIntent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(loginIntent).addNextIntent(webViewIntent);
                }
                break;
            case 16:
                // With booking details, the slots screen opens in rebook mode with the
                // pass-related extras; otherwise the pass screen opens from a MyPassBinder built
                // from the link.
                if (appDeepLink.isBookingDetailsAvailable()) {
                    taskStackBuilder = TaskStackBuilder.create(context)
                            .addNextIntentWithParentStack(SlotsActivity.getActivityIntent(context, "Booking_Flow_Type_Rebook", !TextUtils.isEmpty(appDeepLink.landingSource) ? appDeepLink.landingSource : "Deep_Link", false)
                                    .putExtra("fLat", appDeepLink.fromLat)
                                    .putExtra("fLng", appDeepLink.fromLng)
                                    .putExtra("tLat", appDeepLink.toLat)
                                    .putExtra("tLng", appDeepLink.toLng)
                                    .putExtra("sId", appDeepLink.subscriptionId)
                                    .putExtra("rides", appDeepLink.rideCount)
                                    .putExtra("oneWay", appDeepLink.showOneWayPasses)
                                    .putExtra("checkout", appDeepLink.showCheckoutPage)
                                    .putExtra("explorePassFlow", true)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            );
                } else {
                    // The first binder argument falls back to "Deep_Link" when landingSource is
                    // empty, while the second is always "Deep_Link".
                    Intent myPassIntent = MyPassActivity.Companion.intent(context,
                            new MyPassBinder(!TextUtils.isEmpty(appDeepLink.landingSource) ? appDeepLink.landingSource : "Deep_Link",
                                    "Deep_Link",
                                    appDeepLink.sec,
                                    appDeepLink.termsAndConditions,
                                    appDeepLink.mySubscriptionId,
                                    appDeepLink.renewSubscriptionId,
                                    appDeepLink.showCheckoutPage));
                    myPassIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    taskStackBuilder = TaskStackBuilder.create(context).addNextIntentWithParentStack(myPassIntent);
                }
                break;
            case 10:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, FaqActivity.class)
                                .putExtra("search", appDeepLink.search)
                                .putExtra("rank", appDeepLink.rank)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 24:
                taskStackBuilder = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, SafetyCheckListActivity.class)
                                .putExtra("Key_Previous_Screen", appDeepLink.landingSource)
                                .putExtra("page", appDeepLink.page)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            default:
                // Any mId without its own case opens BookingActivity with no parent stack, and a
                // null landingSource falls back to "Deep_Link".
                Intent intent = BookingActivity.getActivityIntent(context, appDeepLink.landingSource != null ? appDeepLink.landingSource : "Deep_Link");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                taskStackBuilder = TaskStackBuilder.create(context).addNextIntent(intent);
        }
        return taskStackBuilder;
    }
}
