/*
 * Shows stored notifications from a database Cursor as RecyclerView rows and turns each row's
 * stored deep-link parameters into a tap action. swapCursor works out the column positions for the
 * new cursor before handing it to the base adapter, onCreateViewHolder inflates a row, and
 * onBindViewHolder passes the cursor it gets for a row to ViewHolder.updateView. updateView
 * rebuilds a full deep-link URI from the stored params, parses it into an AppDeepLink kept on the
 * holder, and picks the icon and button label from the link's mId. Tapping the button calls
 * decisionMaker, which uses the same mId to start the matching screen from the host activity and
 * then applies a slide transition.
 */
package app.quarato.in.myapplication.notification;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.FaqActivity;
import app.quarato.in.myapplication.HelpActivity;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.ReferActivity;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionBelnorenPassesActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.DeepLinkUtil;
import app.quarato.in.v2.models.AppDeepLink;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.widgets.recyclerview.CursorRecyclerViewAdapter;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;

import java.util.Date;

public class NotificationCursorRecyclerViewAdapter
        extends CursorRecyclerViewAdapter<NotificationCursorRecyclerViewAdapter.ViewHolder> {

    /**
     * Column positions set by initIndex; Cursor.getColumnIndex gives -1 for a column the cursor
     * lacks, and until swapCursor has run with a non-null cursor these hold Java's default 0.
     */
    private int titleColumnIndex;
    private int descriptionColumnIndex;
    private int timeColumnIndex;
    private int deepLinkColumnIndex;
    /**
     * Host activity used as the Context for every Intent and as the caller of startActivity and
     * overridePendingTransition; the adapter keeps a strong reference to it.
     */
    private AppCompatActivity activity;

    /**
     * Only hands the cursor to the base class and keeps the activity; the column indices are
     * filled in by swapCursor, not here.
     */
    public NotificationCursorRecyclerViewAdapter(Cursor cursor, AppCompatActivity activity) {
        super(cursor);
        this.activity = activity;
    }

    /**
     * A null cursor leaves the previous indices as they were, so clearing the adapter with null
     * does not reset them.
     */
    private void initIndex(Cursor cursor) {
        if (cursor != null) {
            titleColumnIndex = cursor.getColumnIndex("title");
            descriptionColumnIndex = cursor.getColumnIndex("description");
            timeColumnIndex = cursor.getColumnIndex("time");
            deepLinkColumnIndex = cursor.getColumnIndex("deep_link_params");
        }
    }

    /**
     * Indices are refreshed before super.swapCursor so any rebinding set off by the swap reads the
     * new cursor's columns rather than the old one's.
     */
    @Override
    public Cursor swapCursor(Cursor cursor) {
        initIndex(cursor);
        return super.swapCursor(cursor);
    }

    /**
     * All row rendering is left to the holder, which reads title, description, time and deep-link
     * params from the cursor it is given.
     */
    @Override
    public void onBindViewHolder(ViewHolder vh, Cursor cursor) {
        vh.updateView(cursor);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the row root's layout params are resolved against it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_notification_layout,
                parent,
                false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's views plus the AppDeepLink parsed for that row; binding fills in the views
     * and deepLink, and the button hands deepLink to decisionMaker.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;
        TextView detailView;
        TextView timeView;
        Button actionButton;
        /**
         * Written only by updateView(Cursor) when the row has non-empty params, and set to null
         * when those params fail to parse.
         */
        AppDeepLink deepLink;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.list_item_title);
            detailView = (TextView) view.findViewById(R.id.list_item_detail);
            timeView = (TextView) view.findViewById(R.id.list_item_time);
            iconView = (ImageView) view.findViewById(R.id.list_icon_iv);
            actionButton = (Button) view.findViewById(R.id.notification_btn);

            // The listener is attached once per holder and reads the deepLink field at click time
            // instead of capturing a link, so when the holder is reused for another row a tap acts
            // on the newly bound link.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    decisionMaker(deepLink);
                }
            });
        }

        /**
         * Default look: the generic bell icon and no button. Used for rows with empty params,
         * params that fail to parse, a null link, or an mId with no branch of its own.
         */
        private void setDefaultViewForBtnandIcon() {
            iconView.setImageResource(R.drawable.ic_notifications_notif);
            actionButton.setVisibility(View.GONE);
        }

        /**
         * Routes by link.mId. Each branch sets the button label to match updateView and starts one
         * screen, with the link's values as extras. setFlags replaces any flags that factory-built
         * intents already carried, leaving only FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
         * of the target in the task is reused and the activities above it are cleared. link is
         * dereferenced at once, so it has to be non-null.
         */
        public void decisionMaker(AppDeepLink link) {
            switch (link.mId) {
                // Opens the profile screen and passes the link's edit value through.
                case 1: {
                    Intent intent = new Intent(activity, ProfileActivity.class)
                            .putExtra("edit", link.edit)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    actionButton.setText(MyApplication.getStringFromRes(R.string.profile_txt));
                    break;
                }
                // Tries its sources in a fixed order and takes the first that applies: booking
                // coordinates, url, surveyUrl, externalUrl, externalSurveyUrl, showOfferInfo with
                // an offerId, passInfo equal to 1, then plain BookingActivity. For example, a link
                // that has both url and externalUrl but no coordinates opens url in
                // WebViewActivity with the view label.
                case 2: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.book_now_txt));
                    if (link.isBookingDetailsAvailable()) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.book_now_txt));
                        Intent intent = SlotsActivity.getActivityIntent(activity, "Booking_Flow_Type_Booking", "Notification_Screen", false)
                                .putExtra("fLat", link.fromLat)
                                .putExtra("fLng", link.fromLng)
                                .putExtra("tLat", link.toLat)
                                .putExtra("tLng", link.toLng)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(link.url)) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = WebViewActivity
                                .getActivityIntent(activity, link.url, false, "Deeplinked",
                                        false,
                                        link.useCustomTabs,
                                        link.showShareIntent)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(link.surveyUrl)) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = WebViewActivity
                                .getActivityIntent(activity, link.surveyUrl, true, "Deeplinked",
                                        false,
                                        link.useCustomTabs,
                                        link.showShareIntent);
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(link.externalUrl)) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = WebViewActivity
                                .getActivityIntent(activity, link.externalUrl, false, "Deeplinked_Ext", true,
                                        link.useCustomTabs,
                                        link.showShareIntent)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(link.externalSurveyUrl)) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = WebViewActivity
                                .getActivityIntent(activity, link.externalSurveyUrl, true, "Rating_Survey_Ext", true,
                                        link.useCustomTabs,
                                        link.showShareIntent)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (link.showOfferInfo && !TextUtils.isEmpty(link.offerId)) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = new Intent(activity, BookingActivity.class);
                        intent.putExtra("showOfferInfo", true);
                        intent.putExtra("offerId", link.offerId);
                        activity.startActivity(intent);
                    } else if (link.passInfo == 1) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = new Intent(activity, SubscriptionBelnorenPassesActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Key_Landing_Source", "Notification");
                        intent.putExtra("Source", "Notification");
                        activity.startActivity(intent);
                    } else {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        Intent intent = new Intent(activity, BookingActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                    break;
                }
                // Ids 3 and 60 share one branch that forwards the booking id and the cancel,
                // reschedule, boarding pass and sec values to MyBookingsActivity.
                case 3:
                case 60: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.booking_history_txt));
                    Intent intent = new Intent(activity, MyBookingsActivity.class)
                            .putExtra("id", link.bookingId)
                            .putExtra("cancel", link.cancel)
                            .putExtra("reschedule", link.reschedule)
                            .putExtra("pass", link.boardingPass)
                            .putExtra("sec", link.sec)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                case 7: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.refer_txt));
                    Intent intent = new Intent(activity, ReferActivity.class)
                            .putExtra("refer", link.refer)
                            .putExtra("earnings", link.referEarnings)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // Ids 4 and 14 both open the wallet list, passing the wallet, section, connect
                // flag, promo code, recharge amount and landing source.
                case 4:
                case 14: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.wallet_txt));
                    Intent intent = new Intent(activity, WalletListActivity.class)
                            .putExtra("wallet", link.wallet)
                            .putExtra("sec", link.sec)
                            .putExtra("connect", link.connectWallet)
                            .putExtra("promo", link.promoCode)
                            .putExtra("amount", link.rechargeAmount)
                            .putExtra("Source", link.landingSource)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // Hides the button and reopens NotificationsActivity with landingSource, which
                // updateView(Cursor) sets to Notification_Screen when the parsed link had none.
                case 9: {
                    actionButton.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, NotificationsActivity.class)
                            .putExtra("Key_Previous_Screen", link.landingSource)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                case 10: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.faq_txt));
                    Intent intent = new Intent(activity, FaqActivity.class)
                            .putExtra("search", link.search)
                            .putExtra("rank", link.rank)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // Ids 11 and 12 open HelpActivity with a fixed section, 2 here and 3 below, while
                // id 25 takes sec, search and rank from the link.
                case 11: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("sec", 2);
                    intent.putExtra("Key_Previous_Screen", link.landingSource);
                    intent
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                case 12: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("sec", 3);
                    intent.putExtra("Key_Previous_Screen", link.landingSource);
                    intent
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                case 25: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("sec", link.sec);
                    intent.putExtra("search", link.search);
                    intent.putExtra("rank", link.rank);
                    intent.putExtra("Key_Previous_Screen", link.landingSource);
                    intent
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // Ids 22, 8, 23 and 21 all open BookingActivity and differ only in the extra:
                // appConfigUpdate for 22, none for 8 and 23, logout for 21.
                case 22: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, BookingActivity.class)
                            .putExtra("appConfigUpdate", true)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                case 8:
                case 23: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, BookingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                case 21: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, BookingActivity.class)
                            .putExtra("logout",true)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // TextUtils.isEmpty is true for both null and "", so either kind of missing promo
                // code gets the plain coupon label and a present one the apply label.
                case 15: {
                    if (!TextUtils.isEmpty(link.promoCode)) {
                        actionButton.setText(R.string.apply_coupon_txt);
                    } else {
                        actionButton.setText(R.string.coupon_txt);
                    }
                    Intent intent = new Intent(activity, PromotionsActivity.class)
                            .putExtra("sec", link.sec)
                            .putExtra("promo", link.promoCode)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // Ignores the link's values: the URL comes from AppConfig's explore-routes setting
                // with platform=Android added as a query parameter by Utils.getUrlWithQueryParams.
                case 19: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.explore_route_txt));
                    String url = Utils.getUrlWithQueryParams(AppConfig.getInstance().getExploreRoutesWebViewUrl(), "platform=Android");

                    Intent intent = WebViewActivity
                            .getActivityIntent(activity, url, false, "Explore_Routes_Notifications")
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                // termsAndConditions equal to 1 picks the view label and any other value the
                // subscription label. With booking coordinates it opens SlotsActivity in
                // explore-pass mode with the subscription id and the one-way and checkout options.
                // Without them it opens MyPassActivity through a MyPassBinder built from sec, a
                // fixed 0, the subscription and renewal ids and showCheckoutPage.
                case 16: {
                    if (link.termsAndConditions == 1) {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    } else {
                        actionButton.setText(MyApplication.getStringFromRes(R.string.subscription_txt));
                    }
                    if (link.isBookingDetailsAvailable()) {
                        Intent intent = SlotsActivity.getActivityIntent(activity, "Booking_Flow_Type_Booking", "Notification_Screen", false)
                                .putExtra("fLat", link.fromLat)
                                .putExtra("fLng", link.fromLng)
                                .putExtra("tLat", link.toLat)
                                .putExtra("tLng", link.toLng)
                                .putExtra("sId", link.subscriptionId)
                                .putExtra("oneWay", link.showOneWayPasses)
                                .putExtra("checkout", link.showCheckoutPage)
                                .putExtra("explorePassFlow", true)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = MyPassActivity.Companion.intent(activity, new MyPassBinder(
                                "Deep_Link",
                                "Notification",
                                link.sec,
                                0,
                                link.mySubscriptionId,
                                link.renewSubscriptionId,
                                link.showCheckoutPage
                        ));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }

                    break;
                }
                // Starts SlotsActivity with the cancelled booking id only when coordinates are
                // present. Otherwise nothing starts, but the transition after the switch still
                // runs.
                case 17: {
                    actionButton.setVisibility(View.GONE);
                    if (link.isBookingDetailsAvailable()) {
                        Intent intent = SlotsActivity.getActivityIntent(activity, "Booking_Flow_Type_Booking", "Notification_Screen", false)
                                .putExtra("fLat", link.fromLat)
                                .putExtra("fLng", link.fromLng)
                                .putExtra("tLat", link.toLat)
                                .putExtra("tLng", link.toLng)
                                .putExtra("cbId", link.cancelledBookingId)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                    break;
                }
                case 24: {
                    actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                    Intent intent = new Intent(activity, SafetyCheckListActivity.class);
                    intent.putExtra("Key_Previous_Screen", link.landingSource);
                    intent.putExtra("page", link.page);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
            // Runs after every branch, including default and the case 17 path that starts nothing,
            // so the open_next/close_current animation pair is always applied.
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }

        /**
         * Reads one row through the adapter's column indices; the time column holds epoch
         * milliseconds. Non-empty params are prefixed with the app scheme, parsed, stored in
         * deepLink and drawn by updateView(AppDeepLink). Empty params or a null parse give the
         * default icon and a hidden button.
         */
        public void updateView(Cursor cursor) {
            titleView.setText(cursor.getString(titleColumnIndex));
            detailView.setText(cursor.getString(descriptionColumnIndex));

            // The Date is built and then unwrapped with getTime, so the formatter gets the stored
            // long unchanged.
            Date date = new Date(cursor.getLong(timeColumnIndex));
            timeView.setText(DateTimeUtils.getReadableDateTimeStringfromMilliS(date.getTime()));

            if (!app.quarato.in.utility.Utils.isEmptyString(cursor.getString(deepLinkColumnIndex))) {
                // Stored params are turned back into a full deep link URI before parsing
                StringBuilder stringBuilder = new StringBuilder("com.example.app://");
                stringBuilder.append(cursor.getString(deepLinkColumnIndex));
                // The builder already holds the scheme prefix, so this check is true whenever it
                // is reached.
                if (!TextUtils.isEmpty(stringBuilder)) {

                    AppDeepLink link = DeepLinkUtil.prepareAppDeepLink(stringBuilder.toString());
                    // Assigned before the null check, so a row whose params fail to parse leaves
                    // deepLink null instead of keeping the previous row's link.
                    this.deepLink = link;
                    if (link != null) {
                        // A missing landingSource is filled in here, so screens that decisionMaker
                        // starts with landingSource get Notification_Screen as their source.
                        if (link.landingSource == null)
                            link.landingSource = "Notification_Screen";
                        updateView(link);
                    } else {
                        setDefaultViewForBtnandIcon();
                    }
                }
            } else {
                setDefaultViewForBtnandIcon();
            }
        }

        /**
         * Maps mId to an icon, a label and the button's visibility, using the same id groups as
         * decisionMaker so the label shown matches the label set on tap. Ids 9 and 17 hide the
         * button, and a null link or any id without a branch here gets the default look.
         */
        public void updateView(AppDeepLink link) {
            if (link != null) {
                switch (link.mId) {
                    case 1: {
                        iconView.setImageResource(R.drawable.ic_profile_notif);
                        actionButton.setText(R.string.profile_txt);
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    // The label follows the first check in decisionMaker's case 2: book now when
                    // coordinates are present, view otherwise.
                    case 2: {
                        iconView.setImageResource(R.drawable.ic_my_bookings_notif);
                        if (link.isBookingDetailsAvailable()) {
                            actionButton.setText(MyApplication.getStringFromRes(R.string.book_now_txt));
                        } else {
                            actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        }
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 3:
                    case 60: {
                        iconView.setImageResource(R.drawable.ic_my_bookings_notif);
                        actionButton.setText(MyApplication.getStringFromRes(R.string.booking_history_txt));
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 7: {
                        iconView.setImageResource(R.drawable.ic_refer_notif);
                        actionButton.setText(MyApplication.getStringFromRes(R.string.refer_txt));
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only here does id 8 get the transfer icon; on tap decisionMaker sends it to
                    // BookingActivity together with id 23.
                    case 8: {
                        iconView.setImageResource(R.drawable.ic_transfer_notif);
                        actionButton.setText(MyApplication.getStringFromRes(R.string.view_txt));
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 17: {
                        iconView.setImageResource(R.drawable.ic_notifications_notif);
                        actionButton.setVisibility(View.GONE);
                        break;
                    }
                    case 4:
                    case 14: {
                        iconView.setImageResource(R.drawable.ic_wallet_notif);
                        actionButton.setText(R.string.wallet_txt);
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 9: {
                        iconView.setImageResource(R.drawable.ic_notifications_notif);
                        actionButton.setVisibility(View.GONE);
                        break;
                    }
                    case 10: {
                        iconView.setImageResource(R.drawable.ic_faq_notif);
                        actionButton.setText(R.string.faq_txt);
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Help-related ids share the FAQ icon and the view label, although
                    // decisionMaker opens HelpActivity for them rather than FaqActivity.
                    case 11:
                    case 12:
                    case 25: {
                        iconView.setImageResource(R.drawable.ic_faq_notif);
                        actionButton.setText(R.string.view_txt);
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 15: {
                        iconView.setImageResource(R.drawable.ic_promotions_notif);
                        if (!TextUtils.isEmpty(link.promoCode)) {
                            actionButton.setText(R.string.apply_coupon_txt);
                        } else {
                            actionButton.setText(R.string.coupon_txt);
                        }
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 19: {
                        iconView.setImageResource(R.drawable.ic_route_explore_notif);
                        actionButton.setText(R.string.explore_route_txt);
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Same termsAndConditions rule as decisionMaker's case 16: 1 shows the view
                    // label, any other value the subscription label.
                    case 16: {
                        iconView.setImageResource(R.drawable.ic_subscription_notif);
                        if (link.termsAndConditions == 1) {
                            actionButton.setText(R.string.view_txt);
                        } else {
                            actionButton.setText(R.string.subscription_txt);
                        }
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 24: {
                        iconView.setImageResource(R.drawable.ic_notifications_notif);
                        actionButton.setText(R.string.view_txt);
                        actionButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    default:
                        setDefaultViewForBtnandIcon();
                        break;
                }
            } else {
                setDefaultViewForBtnandIcon();
            }
        }
    }
}
