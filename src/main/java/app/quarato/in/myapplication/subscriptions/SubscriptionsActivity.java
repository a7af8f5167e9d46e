/*
 * Shows the user's subscription passes in a list, or an empty or error panel with one action
 * button, and opens a detail screen for a chosen pass. onCreate reads the launch extras, including
 * deep-link keys, then calls getPasses, which fetches the plans and either fills the PassAdapter
 * or calls showEmptyLayout. When the list loads, a pending deep link is resolved once through
 * performDeeplink; otherwise a single pass may be opened automatically. The isEmptyScreenActive
 * and isPassAvailable flags, along with the cached infoMenuItem, decide whether the info action in
 * the toolbar is shown. Play Store rating events arrive on the EventBus only between onStart and
 * onStop.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarato.in.adapter.PassBottomSheetAdapter;
import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventPlayStoreRating;
import app.quarato.in.v2.helpers.PassPlanClickListener;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.subscriptions.PassExplainerResponseDto;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works with BaseActivity helpers (initToolbar, initHelper, displayLoader,
 * getCompositeSubscriptions). Every network call is added to the composite subscriptions, and
 * every call shows the loader until it succeeds or fails.
 */
public class SubscriptionsActivity extends BaseActivity {
    private static final String TAG = "SubscriptionsActivity";
    private View emptyLayout;
    /**
     * Starts as true, so onPrepareOptionsMenu hides the info action until a non-empty list has
     * loaded.
     */
    private boolean isEmptyScreenActive = true;
    /**
     * Set on each plans response; hideEmptyLayout shows the info action only when this is true.
     */
    private boolean isPassAvailable = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView passRecyclerView;
    private PassAdapter passAdapter;
    private List<PassPlanDTO> passesList;
    /**
     * Stays null until onPrepareOptionsMenu runs, so hideEmptyLayout and showEmptyLayout check it
     * before use.
     */
    private MenuItem infoMenuItem;
    private String landingSource;
    /**
     * Holds the explainer response once fetched, so later taps on the empty-screen button reopen
     * the sheet without another request.
     */
    private PassExplainerResponseDto passExplainerData;
    /**
     * Filled from the msId, rsId and sId extras; performDeeplink matches the first two against
     * userSubscriptionId, and all three travel to the detail screen.
     */
    private String deepLinkMySubId, deepLinkRenewSubId, deeplinkExplorePassId;
    private boolean showTnC, isDeepLinkAvailable;
    private View passExplainerView;
    private String deeplinkAddonIds;
    /**
     * isAutoSelected makes sure a pass is auto-opened at most once per activity instance, whether
     * through a deep link or the single-pass shortcut.
     */
    private boolean isAutoSelected = false, showAddons;
    private String source;
    /**
     * renewPassDeeplink becomes true only when the rsId deep link matches a pass, and it is then
     * passed to the detail screen.
     */
    private boolean renewPassDeeplink, showCheckoutPage;

    static {
        // Lets AppCompat inflate vector drawables that are referenced from other resources; it is
        // static, so it runs once when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds the launch intent; onCreate reads these two extras back into landingSource and
     * source.
     */
    public static Intent getSubscriptionsIntent(Context context, String landingSource, String source) {
        Intent detailsIntent = new Intent(context, SubscriptionsActivity.class);
        detailsIntent.putExtra("Key_Landing_Source", landingSource);
        detailsIntent.putExtra("Source", source);
        return detailsIntent;
    }

    /**
     * Reads the deep-link extras. Several can be present together, but performDeeplink acts on
     * only one, in this priority: msId, then rsId, then tnc.
     */
    private void checkIntentParams(Intent intent) {
        isDeepLinkAvailable = false;
        if (intent.hasExtra("msId")) {
            deepLinkMySubId = intent.getStringExtra("msId");
            // The addons flag and the addonIds are read only when msId is present. Otherwise
            // showAddons stays false and deeplinkAddonIds stays null.
            if (intent.hasExtra("addons")) {
                showAddons = intent.getBooleanExtra("addons", false);
                if (intent.hasExtra("addonIds")) {
                    deeplinkAddonIds = intent.getStringExtra("addonIds");
                }
            }
            isDeepLinkAvailable = true;
        }
        if (intent.hasExtra("rsId")) {
            deepLinkRenewSubId = intent.getStringExtra("rsId");
            deeplinkExplorePassId = intent.getStringExtra("sId");
            showCheckoutPage = intent.getBooleanExtra("checkout", false);
            isDeepLinkAvailable = true;
        }
        if (intent.hasExtra("tnc")) {
            // Only the integer 1 enables the terms screen. A value of 0, or any other value, still
            // marks a deep link as present but leaves showTnC false.
            showTnC = intent.getIntExtra("tnc", 0) == 1;
            isDeepLinkAvailable = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        Intent intent = getIntent();
        // A missing or empty title extra falls back to the fixed "My Pass" title.
        if (intent.hasExtra("title") && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            initToolbar(intent.getStringExtra("title"));
        } else {
            initToolbar("My Pass");
        }
        initHelper(this, "Subscription");
        landingSource = intent.getStringExtra("Key_Landing_Source");
        source = intent.getStringExtra("Source");
        // Must run before getPasses, because the response handler reads isDeepLinkAvailable and
        // the deep-link ids set here.
        checkIntentParams(intent);
        passRecyclerView = (RecyclerView) findViewById(R.id.as_recycler_view);
        emptyLayout = findViewById(R.id.as_empty_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.as_swipe_layout);
        // A pull-to-refresh reruns the same fetch. The deep link does not fire again, because its
        // flag is cleared after the first successful load.
        swipeRefreshLayout.setOnRefreshListener(this::getPasses);
        // Starts empty so the field is never null before the first response replaces it.
        passesList = new ArrayList<>();
        getPasses();
    }

    private void expandPassExplainerSheet() {
        PassBottomSheetAdapter passBottomSheetAdapter = new PassBottomSheetAdapter(passExplainerData, this);
        passBottomSheetAdapter.show(getSupportFragmentManager(), passBottomSheetAdapter.getTag());
    }

    /**
     * Fetches the explainer content and opens the bottom sheet only on success. On failure the
     * loader is hidden and nothing is cached, so the next tap tries again.
     */
    private void getPassExplainerData() {
        displayLoader(true);

        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(
                subscriptionService.getPassExplainerData()
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<PassExplainerResponseDto>() {
                            @Override
                            public void onSuccess(PassExplainerResponseDto data, String msg) {
                                passExplainerData = data;
                                expandPassExplainerSheet();
                                displayLoader(false);
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                displayLoader(false);
                            }
                        })
        );
    }

    private void getPasses() {
        // The swipe spinner is stopped at once and the activity's own loader is shown instead, so
        // only one progress indicator is visible.
        swipeRefreshLayout.setRefreshing(false);
        displayLoader(true);
        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(
                subscriptionService.getUserSubscriptionPlans()
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriberGeneric<List<PassPlanDTO>>() {
                            @Override
                            public void onSuccess(List<PassPlanDTO> data, String Title, String message) {
                                // A null or empty list is treated as having no passes. A server
                                // title that is empty or "Error", or the generic error message, is
                                // swapped for local defaults.
                                if (data == null || data.size() <= 0) {
                                    isPassAvailable = false;
                                    String emptyTitle = TextUtils.isEmpty(Title) || "Error".equals(Title) ? "No active passes" : Title;
                                    message = TextUtils.isEmpty(message) || ErrorMessages.GENERIC_ERROR_MSG.equals(message)
                                            ? "You can search for a new route on the home screen and purchase a pass to start Shuttling."
                                            : message;
                                    // The explainer button appears only when the default title is
                                    // used. For example, the title "Error" gives "No active
                                    // passes" with "WHAT IS A PASS?", while a custom server title
                                    // gives empty button text, so showEmptyLayout does not set up
                                    // the button.
                                    String actionBtnText = TextUtils.isEmpty(Title) || "Error".equals(Title) ? "WHAT IS A PASS?" : "";
                                    showEmptyLayout(emptyTitle, message,
                                            actionBtnText,
                                            view -> showPassExplainerBottomSheet()
                                    );
                                } else {
                                    isPassAvailable = true;
                                    hideEmptyLayout();
                                    passesList = data;
                                    // Each tap on a card opens that pass's detail screen. The
                                    // position argument is not used here.
                                    passAdapter = new PassAdapter(data, (pass, position) -> {
                                        openDetailsScreen(pass);
                                    });
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(SubscriptionsActivity.this);
                                    passRecyclerView.setLayoutManager(mLayoutManager);
                                    passRecyclerView.setAdapter(passAdapter);
                                    // The flag is cleared only after performDeeplink runs, so a
                                    // detail screen opened by the deep link gets
                                    // deeplink_available set to true, while later manual taps send
                                    // false.
                                    if (isDeepLinkAvailable) {
                                        performDeeplink();
                                        isDeepLinkAvailable = false;
                                    } else if (passesList.size() == 1 && !isAutoSelected && "Source_Nav_Drawer".equals(source)) {
                                        openDetailsScreen(passesList.get(0));
                                        isAutoSelected = true;
                                    }
                                    logMyPassScreenOpenedEvent(passesList);
                                }
                                displayLoader(false);
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                displayLoader(false);
                                // On failure the error's own title and message are shown, and the
                                // button retries the whole fetch.
                                showEmptyLayout(errorData.getTitle(), errorData.getMessage(),
                                        getString(R.string.retry_button),
                                        view -> getPasses()
                                );
                            }
                        })
        );
    }

    /**
     * Only the first id present is tried. If msId is set but matches no pass, nothing opens, and
     * the rsId and tnc branches are not checked.
     */
    private void performDeeplink() {
        if (!TextUtils.isEmpty(deepLinkMySubId)) {
            for (PassPlanDTO passPlanDTO : passesList) {
                if (passPlanDTO.userSubscriptionId.equals(deepLinkMySubId)) {
                    isAutoSelected = true;
                    openDetailsScreen(passPlanDTO);
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(deepLinkRenewSubId)) {
            for (PassPlanDTO passPlanDTO : passesList) {
                if (passPlanDTO.userSubscriptionId.equals(deepLinkRenewSubId)) {
                    // Set before opening, so openDetailsScreen passes the renew flag for this
                    // pass.
                    renewPassDeeplink = true;
                    isAutoSelected = true;
                    openDetailsScreen(passPlanDTO);
                    return;
                }
            }
        } else if (showTnC) {
            isAutoSelected = true;
            showTermsAndConditions();
        }
    }

    /**
     * Any exception here is caught and printed, so a problem with analytics cannot stop the list
     * from being shown.
     */
    private void logMyPassScreenOpenedEvent(List<PassPlanDTO> passesList) {
        try {
            HashMap<String, Object> myPassEventMap = new HashMap<>();
            ArrayList<String> passDetailsArr = new ArrayList<>();
            // The event carries the number of passes under No_Of_Passes. Each pass's rides and
            // validity are also formatted into a separate list.
            myPassEventMap.put("No_Of_Passes", passesList.size());
            for (PassPlanDTO passPlanDTO : passesList) {
                passDetailsArr.add(getString(R.string.my_pass_rides_validity, passPlanDTO.ridesCount, passPlanDTO.validityDays));
            }

            //Clevertap Event
            AnalyticsLogger.getInstance(this).logClevertapEvent("My_Pass_Clicked", myPassEventMap);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Starts the detail screen with the pass's route endpoints, stop and route ids, and plan
     * figures. It also passes on the activity's current deep-link state, which is shared by all
     * passes, not taken from this one.
     */
    private void openDetailsScreen(PassPlanDTO subscriptionPlanDao) {
        // The screen name, flow name and renew label are fixed strings. The renew id is the
        // deep-link one, so it is null unless an rsId extra arrived.
        Intent details = SubscriptionDetailsActivity.getDetailsIntent(this, "Screen_User_Subscription_Plans",
                subscriptionPlanDao.userSubscriptionId, deepLinkRenewSubId, landingSource, "Pass_Flow_User_Plans", "Renew_Pass");
        details.putExtra("Key_From_Name", subscriptionPlanDao.userFromName)
                .putExtra("Key_From_Lat", subscriptionPlanDao.userFromLat)
                .putExtra("Key_From_Lng", subscriptionPlanDao.userFromLng)
                .putExtra("Key_To_Name", subscriptionPlanDao.userToName)
                .putExtra("Key_To_Lat", subscriptionPlanDao.userToLat)
                .putExtra("Key_To_Lng", subscriptionPlanDao.userToLng)
                .putExtra("Key_From_Id", subscriptionPlanDao.fromId)
                .putExtra("Key_To_Id", subscriptionPlanDao.toId)
                .putExtra("Key_Return_From_Id", subscriptionPlanDao.returnFromId)
                .putExtra("Key_Return_To_Id", subscriptionPlanDao.returnToId)
                .putExtra("Key_Route_Id", subscriptionPlanDao.routeId)
                .putExtra("Key_Return_Route_Id", subscriptionPlanDao.returnRouteId)
                .putExtra("terms_n_conditions_sub_id", subscriptionPlanDao.subscriptionId)
                .putExtra("Key_Subscription_Plan_Id", subscriptionPlanDao.subscriptionId)
                .putExtra("deeplink_available", isDeepLinkAvailable)
                .putExtra("Key_Show_Subscription_Addons", showAddons)
                .putExtra("Key_Deeplink_Add_On_Ids", deeplinkAddonIds)
                .putExtra("Key_Renew_Pass_Deeplink", renewPassDeeplink)
                .putExtra("Key_Validity_Days", subscriptionPlanDao.validityDays)
                .putExtra("Key_Rides_Count", subscriptionPlanDao.ridesCount)
                .putExtra("Key_Is_Trial_Pass", subscriptionPlanDao.isTrialPass)
                .putExtra("Key_Show_Checkout_Page", showCheckoutPage)
                .putExtra("Key_Deeplink_Explore_Subscription_Id", deeplinkExplorePassId);

        startActivity(details);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Subscription_ID", subscriptionPlanDao.userSubscriptionId);
            map.put("Plan_ID", subscriptionPlanDao.subscriptionId);
            map.put("Amount", subscriptionPlanDao.price);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds action_info, whose visibility onPrepareOptionsMenu manages.
        getMenuInflater().inflate(R.menu.menu_subscription, menu);
        return true;
    }

    /**
     * EventBus delivers this by matching the onEvent name and parameter type. Removing the sticky
     * event stops the rating dialog from showing again at the next registerSticky in onStart.
     */
    public void onEvent(final EventPlayStoreRating playStoreRatingEvent) {
        PlayStoreRating.showPlayStoreDialog(this, playStoreRatingEvent);
        EventBus.getDefault().removeStickyEvent(playStoreRatingEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The info action opens the same terms screen that the tnc deep link opens.
        if (id == R.id.action_info) {
            showTermsAndConditions();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Caches the item so the empty-layout helpers can toggle it later without waiting for
        // another menu preparation.
        infoMenuItem = menu.findItem(R.id.action_info);
        if (isEmptyScreenActive) {
            infoMenuItem.setVisible(false);
            infoMenuItem.setEnabled(false);
        } else {
            infoMenuItem.setVisible(true);
            infoMenuItem.setEnabled(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sticky registration also delivers any rating event that was posted while the activity
        // was stopped. It is paired with unregister in onStop.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds each PassPlanDTO to a card_pass_ticket view and reports taps through the listener
     * given to it.
     */
    private class PassAdapter extends RecyclerView.Adapter<PassAdapter.PassViewHolder> {
        private List<PassPlanDTO> passes;
        private PassPlanClickListener passClickListener;

        private PassAdapter(List<PassPlanDTO> passes, PassPlanClickListener passClickListener) {
            this.passes = passes;
            this.passClickListener = passClickListener;
        }

        @Override
        public PassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View passPlanView = inflater.inflate(R.layout.card_pass_ticket, parent, false);
            return new PassViewHolder(passPlanView);
        }

        @Override
        public void onBindViewHolder(PassViewHolder holder, int position) {
            bindPassCard(holder, position);
        }

        /**
         * Each optional view is set to either VISIBLE or GONE on every bind, because recycled
         * holders keep whatever state a previous pass left them in.
         */
        public void bindPassCard(PassViewHolder holder, int position) {
            PassPlanDTO pass = passes.get(position);
            String passType = pass.type;
            // setOnClickListener makes the view clickable, so the switch must come after it for
            // UNAVAILABLE to turn clicks off again. A type not listed keeps the clickable state
            // from this line and the gradient state from an earlier bind.
            holder.parentView.setOnClickListener(view -> passClickListener.onPassPlanClick(pass, position));
            // NORMAL gives an enabled, non-activated gradient; PREMIUM gives an enabled, activated
            // one; EXPIRED is disabled but still opens on tap; UNAVAILABLE is disabled and cannot
            // be tapped.
            switch (passType) {
                case ("NORMAL"): {
                    holder.gradientView.setEnabled(true);
                    holder.gradientView.setActivated(false);
                    holder.parentView.setClickable(true);
                    break;
                }
                case ("PREMIUM"): {
                    holder.gradientView.setEnabled(true);
                    holder.gradientView.setActivated(true);
                    holder.parentView.setClickable(true);
                    break;
                }
                case ("EXPIRED"): {
                    holder.gradientView.setEnabled(false);
                    holder.parentView.setClickable(true);
                    break;
                }
                case ("UNAVAILABLE"): {
                    holder.gradientView.setEnabled(false);
                    holder.parentView.setClickable(false);
                    break;
                }
            }
            holder.ridesText.setText(pass.ridesText);
            holder.validityText.setText(Utils.makeTextBold(pass.validity));
            if (!TextUtils.isEmpty(pass.label)) {
                holder.gradientTopLabel.setText(pass.label);
                holder.gradientTopLabel.setVisibility(View.VISIBLE);
            } else {
                holder.gradientTopLabel.setVisibility(View.GONE);
            }
            holder.priceText.setText(Utils.makeTextBold(pass.finalPrice));
            if (!TextUtils.isEmpty(pass.discount)) {
                holder.discountText.setText(pass.discount);
                holder.discountText.setVisibility(View.VISIBLE);
            } else {
                holder.discountText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pass.price)) {
                holder.oldPriceText.setText(pass.price);
                // Adds the strike-through flag with OR so that the other paint flags already on
                // the text are kept.
                holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.oldPriceText.setVisibility(View.VISIBLE);
            } else {
                holder.oldPriceText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pass.infoText)) {
                holder.infoFooterText.setText(pass.infoText);
                holder.infoFooterView.setVisibility(View.VISIBLE);
            } else {
                holder.infoFooterView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return passes.size();
        }

        class PassViewHolder extends RecyclerView.ViewHolder {
            TextView ridesText, validityText, oldPriceText, priceText, gradientTopLabel, discountText, infoFooterText;
            View parentView, gradientView, infoFooterView;

            /**
             * The footer text is looked up inside the footer view, because its id belongs to the
             * footer's own layout.
             */
            private PassViewHolder(View ithView) {
                super(ithView);
                parentView = ithView.findViewById(R.id.cpt_parent);
                gradientView = ithView.findViewById(R.id.cpt_gradient);
                gradientTopLabel = (TextView) ithView.findViewById(R.id.cpt_gradient_top_label);
                ridesText = (TextView) ithView.findViewById(R.id.cpt_rides);
                validityText = (TextView) ithView.findViewById(R.id.cpt_validity);
                discountText = (TextView) ithView.findViewById(R.id.cpt_discount);
                priceText = (TextView) ithView.findViewById(R.id.cpt_price);
                oldPriceText = (TextView) ithView.findViewById(R.id.cpt_old_price);
                infoFooterView = ithView.findViewById(R.id.cpt_info_footer);
                infoFooterText = (TextView) infoFooterView.findViewById(R.id.lptf_text);
            }
        }
    }

    /**
     * Logs the previous state, then marks the list as active. The info action is shown again only
     * when passes were actually loaded.
     */
    private void hideEmptyLayout() {
        Log.v("isEmptyScreenActive2", String.valueOf(isEmptyScreenActive));
        isEmptyScreenActive = false;
        emptyLayout.setVisibility(View.GONE);
        if (infoMenuItem != null && isPassAvailable) {
            infoMenuItem.setVisible(true);
            infoMenuItem.setEnabled(true);
        }
    }

    /**
     * Shows the panel with the given text and turns off the info action. If the button text is
     * empty, the button's visibility and click handler stay as they were.
     */
    private void showEmptyLayout(String title, String msg, String invalidUserBtnTxt, View.OnClickListener action) {
        isEmptyScreenActive = true;
        ((TextView) emptyLayout.findViewById(R.id.empty_feed_title)).setText(title);
        ((TextView) emptyLayout.findViewById(R.id.empty_feed_message)).setText(msg);
        if (!TextUtils.isEmpty(invalidUserBtnTxt)) {
            HoverButton retryBtn = (HoverButton) emptyLayout.findViewById(R.id.empty_feed_retry);
            retryBtn.setTitle(invalidUserBtnTxt);
            retryBtn.setVisibility(View.VISIBLE);
            retryBtn.setOnClickListener(action);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        if (infoMenuItem != null) {
            infoMenuItem.setVisible(false);
            infoMenuItem.setEnabled(false);
        }
    }

    /**
     * Uses the cached explainer data when it is there; otherwise it fetches the data, and the
     * fetch opens the sheet itself on success.
     */
    private void showPassExplainerBottomSheet() {
        if (passExplainerData != null) {
            expandPassExplainerSheet();
        } else {
            getPassExplainerData();
        }
    }

    /**
     * Both the info menu action and the tnc deep link lead here.
     */
    private void showTermsAndConditions() {
        startActivity(InfoActivity.getInfoActivityIntent(this, 100, ""));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }
}
