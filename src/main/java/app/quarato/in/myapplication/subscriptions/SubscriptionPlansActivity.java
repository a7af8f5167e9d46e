/*
 * Shows the pass plans for a pickup and drop route, split into single-trip and return-trip lists
 * behind a switch, and sends a chosen plan on to the add-on, benefit-review or details screen.
 * onCreate binds the views, reads the launch extras through parseIntent and calls
 * loadSubscriptions. Its response handler builds the two per-direction lists, picks the default
 * direction, sets the offer header, sale footer and explainer entry point, and may act on a deep
 * link. A tapped plan goes through selectPlan, which branches to loadAddOns, loadReviewBenefits or
 * openDetailsScreen, each passing route data and plan fields on as extras. When no plans come
 * back, the screen shows route suggestions whose taps reload plans, or else a retry layout.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.PassBottomSheetAdapter;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.InfoViewDTO;
import app.quarato.in.v2.models.subscriptions.AddOnResponse;
import app.quarato.in.v2.models.subscriptions.PassExplainerResponseDto;
import app.quarato.in.v2.models.subscriptions.PassHeaderDTO;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.models.subscriptions.PassSaleReminderDTO;
import app.quarato.in.v2.models.subscriptions.PassSaleTimeDetailsDTO;
import app.quarato.in.v2.models.subscriptions.ReviewBenefitsResponse;
import app.quarato.in.v2.models.subscriptions.SubscriptionExploreData;
import app.quarato.in.v2.models.subscriptions.SubscriptionSuggestionDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Relies on inherited helpers for the toolbar, loader, retry layout and the composite subscription
 * set that every network call and timer in this class is added to.
 */
public class SubscriptionPlansActivity extends BaseActivity {

    /**
     * Intent extra keys shared by getSubsPlanIntent, which writes them, and parseIntent, which
     * reads them back; other extras such as "Source", "flow", "oneWay" and "checkout" use literal
     * keys instead.
     */
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String FROM_LAT = "fromLat";
    public static final String FROM_LNG = "fromLng";
    public static final String FROM_NAME = "userFromName";
    public static final String TO_LAT = "toLat";
    public static final String TO_LNG = "toLng";
    public static final String TO_NAME = "userToName";
    public static final String RENEW_SUBSCRIPTION_ID = "renewSubscriptionId";
    public static final String RECOMMENDATION = "isRecommendation";
    public static final String IS_DEEPLINK = "isDeeplink";

    /**
     * Source tags for follow-on screens; SOURCE_EXPLORE is the value openDetailsScreen passes as
     * the last argument of SubscriptionDetailsActivity.getDetailsIntent.
     */
    public static final String SOURCE_EXPLORE = "Explore_Plans";
    public static final String SOURCE_RENEW_DETAILS = "Renew_Details";
    public static final String SOURCE_RENEW_LIST = "Renew_List";

    /**
     * Values of PassSaleReminderDTO.type, compared ignoring case in showPassSaleInfoLayout; a type
     * matching neither ACTION nor ACTION_WITH_DATE is rendered with the generic footer layout.
     */
    private static final String PASS_SALE_VIEW_TYPE_ACTION = "ACTION";
    private static final String PASS_SALE_VIEW_TYPE_ACTION_WITH_DATE = "ACTION_WITH_DATE";
    private static final String PASS_SALE_VIEW_TYPE_GENERIC = "INFO";

    private static final float PASS_EXPLAINER_PEEK_HEIGHT_FRACTION = 0.8f;

    /**
     * Launch context copied from the intent by parseIntent. flow also decides whether
     * loadSubscriptions sends the renew id and whether setPassExplainerPeekView expands the peek
     * view or reveals the info menu item.
     */
    private String source;
    private String landingSource;
    private String flow;
    private String renewSubscriptionId;
    private String deeplinkSubscriptionId;
    private String fromId;
    /**
     * Route coordinates from the intent; a missing extra reads back as 0.0 because parseIntent
     * uses getDoubleExtra with a default of 0. They are forwarded unchanged to every follow-on
     * screen and to the selection events.
     */
    private Double fromLat;
    private Double fromLng;
    private String toId;
    private Double toLat;
    private Double toLng;
    /**
     * Route display names. parseIntent takes them from the intent, and handleSubscriptions either
     * replaces them with the server names on a deep link or fills in only the ones still null.
     */
    private String userFromName;
    private String userToName;
    /**
     * Set from IS_DEEPLINK and cleared at the end of the first successful load that has plans, so
     * only that load acts on the deep link. Its value at the moment a next screen opens is sent on
     * as "deeplink_available".
     */
    boolean deeplink;
    boolean recommendation;
    /**
     * Only together with a non-empty renewSubscriptionId does this flag route a plan without
     * add-ons through loadReviewBenefits instead of straight to the details screen.
     */
    private boolean parentPassWithAddons;

    /**
     * showOneWayPasses makes a deep link without a plan id switch a return-trip default over to
     * single trips; showCheckoutPage is only forwarded to the next screen.
     */
    private boolean showOneWayPasses;
    private boolean showCheckoutPage;

    /**
     * Rebuilt by setPlansAdapter on each successful load; the trip switch listener then swaps its
     * rows with setFilteredPlans instead of building a new adapter.
     */
    private SubscriptionPlansAdapter plansAdapter;

    /**
     * Server sections. plansList and recommendationsList hold the response lists, and each header
     * is only built when its section has a title or a subtitle.
     */
    private List<PassPlanDTO> plansList;
    private PassHeaderDTO plansHeader;
    private List<PassPlanDTO> recommendationsList;
    private PassHeaderDTO recommendationsHeader;
    /**
     * combinedPlansList holds every plan of both sections without headers and is what
     * performDeeplink searches. The two Object lists mix PassHeaderDTO rows with PassPlanDTO rows,
     * recommendations first, and are what the adapter shows for each direction.
     */
    private List<PassPlanDTO> combinedPlansList;
    private List<Object> singleTripCombinedList;
    private List<Object> returnTripCombinedList;

    /**
     * Offer banner data per direction, copied from the response and applied to the header whenever
     * the shown direction changes.
     */
    private InfoViewDTO singleTripOfferData;
    private InfoViewDTO returnTripOfferData;

    /**
     * Sale reminder per direction, handed to showPassSaleInfoLayout together with the matching
     * offer data on every direction change.
     */
    private PassSaleReminderDTO singleTripReminderDTO;
    private PassSaleReminderDTO returnTripReminderDTO;

    /**
     * Mirrors the switch. The listener acts only when the switch state differs from this flag, so
     * code that sets the flag first and then calls setChecked with the same value moves the switch
     * without re-running the listener.
     */
    private boolean returnTripSelected;

    private AppBarLayout filterAppBarLayout;
    private SwitchCompat tripWaysSwitch;
    private TextView singleTripText;
    private TextView returnTripText;

    /**
     * Explainer content cached after the first successful fetch, so showPassExplainer only goes to
     * the network while this is still null.
     */
    private PassExplainerResponseDto passExplainerData;
    private View passExplainerPeekView;
    private int screenHeight;
    /**
     * Captured in onPrepareOptionsMenu; it stays null until the menu has been prepared, which
     * showPassExplainerMenuItem checks before touching it.
     */
    private MenuItem infoMenuItem;

    private RecyclerView plansRecyclerView;
    private View plansLayout;
    private View emptyPassListLayout;
    private TextView emptyPassListText;
    private TextView emptyPassListTitle;
    private View offerHeaderLayout;
    private View infoFooterLayout;
    private FrameLayout footerLayout;
    private View genericFooterLayout;
    private View saleReminderLayout;
    private View saleReminderWithDateLayout;
    /**
     * The stub is inflated once in onCreate and the result kept hidden until showSuggestions needs
     * it; a ViewStub removes itself from its parent on inflation, so it cannot be inflated a
     * second time.
     */
    private ViewStub suggestionsStub;
    private View suggestionsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plans);
        initToolbar("");
        initHelper(this, "Subscription_Plans");

        // All view binding and the first load happen only when there is an intent; without one the
        // activity finishes at once.
        Intent intent = getIntent();
        if (intent != null) {

            plansLayout = findViewById(R.id.subscription_plans_plans_layout);
            suggestionsStub = findViewById(R.id.subscription_plans_stub);
            // Inflating right away keeps suggestionsLayout non-null for the rest of the activity,
            // which handleSubscriptions relies on when it hides the panel on every load that has
            // plans.
            suggestionsLayout = suggestionsStub.inflate();
            suggestionsLayout.setVisibility(View.GONE);

            emptyPassListLayout = findViewById(R.id.asp_empty_pass_list_layout);
            emptyPassListText = emptyPassListLayout.findViewById(R.id.ple_text);
            emptyPassListTitle = emptyPassListLayout.findViewById(R.id.ple_title);

            filterAppBarLayout = findViewById(R.id.asp_filter_app_bar);
            tripWaysSwitch = findViewById(R.id.asp_trip_way_switch);
            singleTripText = findViewById(R.id.asp_single_trip);
            returnTripText = findViewById(R.id.asp_return_trip);
            plansRecyclerView = findViewById(R.id.asp_pass_ticket_list);
            offerHeaderLayout = findViewById(R.id.asp_pass_offer_header);
            infoFooterLayout = findViewById(R.id.asp_pass_info_header);
            footerLayout = findViewById(R.id.asp_footer_layout);
            genericFooterLayout = findViewById(R.id.asp_generic_footer);
            saleReminderLayout = findViewById(R.id.asp_sale_reminder);
            saleReminderWithDateLayout = findViewById(R.id.asp_sale_reminder_with_date);

            passExplainerPeekView = findViewById(R.id.pass_explainer_peek_view);

            // Registered before any data arrives and acts only on a real change, when isChecked
            // differs from returnTripSelected. A change restyles the labels, swaps footer and
            // offer header to that direction, then either gives the adapter that direction's list
            // or hides the list and shows an empty state with a direction-specific message.
            // Example: the deep-link path calls setChecked(false) while returnTripSelected is
            // true, so this runs and shows the single-trip list.
            tripWaysSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked != returnTripSelected) {

                    returnTripSelected = isChecked;
                    if (returnTripSelected) {
                        selectReturnTrip();

                        showPassSaleInfoLayout(returnTripReminderDTO);
                        showPassOfferHeader(returnTripOfferData);

                        // Works on the lists built by the last successful load; the empty-state
                        // panel is hidden again here because an earlier switch may have shown it.
                        if (returnTripCombinedList.size() > 0) {
                            emptyPassListLayout.setVisibility(View.GONE);
                            plansAdapter.setFilteredPlans(returnTripCombinedList);
                            plansRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            plansRecyclerView.setVisibility(View.GONE);
                            showEmptyPassList(getString(R.string.empty_pass_list_title), getString(R.string.return_trip_empty_list_message));
                        }
                    } else {
                        selectSingleTrip();

                        showPassSaleInfoLayout(singleTripReminderDTO);
                        showPassOfferHeader(singleTripOfferData);

                        if (singleTripCombinedList.size() > 0) {
                            emptyPassListLayout.setVisibility(View.GONE);
                            plansAdapter.setFilteredPlans(singleTripCombinedList);
                            plansRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            plansRecyclerView.setVisibility(View.GONE);
                            showEmptyPassList(getString(R.string.empty_pass_list_title), getString(R.string.single_trip_empty_list_message));
                        }
                    }
                }
            });

            // Read early only to decide the exit below; parseIntent reads both extras again.
            source = intent.getStringExtra("Source");
            landingSource = intent.getStringExtra("Key_Landing_Source");
            // A launch from pass payment whose landing source is "Slots" or "New_User_Price",
            // matched ignoring case, closes the screen before anything is bound or loaded;
            // getSubsPlanIntentForPassPaymentViaSlots builds an intent carrying only these two
            // extras.
            if ("Source_Pass_Payment".equalsIgnoreCase(source) &&
                    ("Slots".equalsIgnoreCase(landingSource) || "New_User_Price".equalsIgnoreCase(landingSource))) {
                finish();
                return;
            }

            parseIntent(intent);

            // A non-empty renew id switches the toolbar title to the renew variant.
            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                setTitle(getString(R.string.explore_plans_renew_title));
            } else {
                setTitle(getString(R.string.explore_plans_title));
            }

            getScreenSize();
            // The first load uses the intent's coordinates and names; retries and suggestion taps
            // call loadSubscriptions again with their own arguments.
            loadSubscriptions(fromLat, fromLng, toLat, toLng, userFromName, userToName);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Screen_Title", "Subscription_Plans");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive match, used only to fill the Is_Renew_Flow attribute of the
     * plans-fetched event; loadSubscriptions makes its own case-insensitive check of the same
     * value.
     */
    private boolean isRenewFlow(String flow) {
        return "Pass_Flow_User_Plans".equals(flow);
    }

    /**
     * Copies every launch extra into fields. Missing strings stay null, missing booleans false and
     * missing coordinates 0.0, which autoboxing stores in the Double fields.
     */
    private void parseIntent(Intent intent) {
        source = intent.getStringExtra("Source");
        landingSource = intent.getStringExtra("Key_Landing_Source");
        flow = intent.getStringExtra("flow");
        userFromName = intent.getStringExtra(FROM_NAME);
        fromLat = intent.getDoubleExtra(FROM_LAT, 0d);
        fromLng = intent.getDoubleExtra(FROM_LNG, 0d);
        userToName = intent.getStringExtra(TO_NAME);
        toLat = intent.getDoubleExtra(TO_LAT, 0d);
        toLng = intent.getDoubleExtra(TO_LNG, 0d);
        deeplinkSubscriptionId = intent.getStringExtra(SUBSCRIPTION_ID);
        renewSubscriptionId = intent.getStringExtra(RENEW_SUBSCRIPTION_ID);
        deeplink = intent.getBooleanExtra(IS_DEEPLINK, false);
        recommendation = intent.getBooleanExtra(RECOMMENDATION, false);
        parentPassWithAddons = intent.getBooleanExtra("Key_Parent_Pass_With_Addons", false);

        // These two keys have no constants and are not written by getSubsPlanIntent, so only
        // callers building their own intent set them.
        showOneWayPasses = intent.getBooleanExtra("oneWay", false);
        showCheckoutPage = intent.getBooleanExtra("checkout", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_subscription_plans, menu);

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The info item opens the explainer sheet, fetching its content first when none is cached.
        if (id == R.id.action_info) {
            showPassExplainer(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the field follows a recreated menu; visibility
        // of the item is changed elsewhere, in showPassExplainerMenuItem.
        infoMenuItem = menu.findItem(R.id.action_info);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Stores the display height in pixels in screenHeight.
     */
    private void getScreenSize() {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Fetches and renders plans for one route. The parameters, not the fields, feed the request,
     * the retry action and the fetched-event log, which lets a suggestion tap query a different
     * route. The loader is shown first and both callbacks hide it.
     */
    void loadSubscriptions(final Double fromLat,
                           final Double fromLng,
                           final Double toLat,
                           final Double toLng,
                           final String fromName,
                           final String toName) {

        displayLoader(true);

        SubscriptionService getSubscriptionsService
                = HttpServiceGenerator.generateReactive(this,
                SubscriptionService.class);
        // The renew id is sent only when flow equals "Pass_Flow_User_Plans" ignoring case;
        // otherwise the last argument is null.
        getCompositeSubscriptions().add(
                getSubscriptionsService.getSubscriptions(fromLat,
                        fromLng,
                        toLat,
                        toLng,
                        fromName,
                        toName,
                        "Pass_Flow_User_Plans".equalsIgnoreCase(flow) ? renewSubscriptionId : null)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {

                            @Override
                            public void onSuccess(Object response, String message) {
                                // The raw ApiSubscriber delivers an Object, so the result is cast
                                // to SubscriptionExploreData here.
                                handleSubscriptions((SubscriptionExploreData) response, message);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                displayLoader(false);

                                // The retry action repeats the same request with the captured
                                // arguments; the error code and message are then logged as an
                                // error-screen event.
                                showRetryLayout(error.getMessage(), view -> loadSubscriptions(fromLat, fromLng, toLat, toLng, fromName, toName));
                                logErrorScreenEvent(error.getCode(), error.getMessage());
                            }

                            // Takes route ids and names from the response, updates the info
                            // footer, then builds the plan sections. With plans it fills the
                            // per-direction lists and picks a direction; without plans it shows
                            // suggestions when the response has any, else the empty retry view.
                            // Both analytics calls at the end run on every path, including a null
                            // response.
                            void handleSubscriptions(SubscriptionExploreData response, String message) {

                                hideRetryLayout();
                                displayLoader(false);

                                // Counters start at zero and both sold-out flags at true; a flag
                                // turns false only when its direction has at least one plan whose
                                // type is not "UNAVAILABLE", so a direction with no plans at all
                                // is reported as sold out.
                                int totalPlans = 0;
                                boolean haveSingleTripPlans = false;
                                boolean singleTripSoldOut = true;
                                boolean returnTripSoldOut = true;
                                int singleTripPlansCount = 0;
                                int returnTripPlansCount = 0;
                                if (response != null) {

                                    fromId = response.fromId;
                                    toId = response.toId;
                                    // On a deep link the server's names win; otherwise names from
                                    // the intent are kept and only null ones are filled from the
                                    // response.
                                    if (deeplink) {
                                        userFromName = response.fromName;
                                        userToName = response.toName;
                                    } else {
                                        if (userFromName == null) {
                                            userFromName = response.fromName;
                                        }
                                        if (userToName == null) {
                                            userToName = response.toName;
                                        }
                                    }

                                    // Called before the plans check, so the info footer is updated
                                    // even when no plans come back.
                                    showInfoFooter(response.infoText);

                                    boolean haveRegularPlans = false;
                                    boolean haveRecommendationPlans = false;

                                    // A section counts only when its plans list is non-null and
                                    // non-empty, and totalPlans adds both sizes. Example: 2
                                    // regular and 3 recommended plans give totalPlans 5.
                                    if (response.plansData != null && response.plansData.plans != null && response.plansData.plans.size() > 0) {
                                        haveRegularPlans = true;

                                        plansList = response.plansData.plans;
                                        totalPlans += plansList.size();
                                        // A header row is created when the section has a title or
                                        // a subtitle; either one alone is enough.
                                        if (!TextUtils.isEmpty(response.plansData.title) || !TextUtils.isEmpty(response.plansData.subTitle)) {
                                            plansHeader = new PassHeaderDTO();
                                            plansHeader.title = response.plansData.title;
                                            plansHeader.subTitle = response.plansData.subTitle;
                                        }
                                    }
                                    if (response.recommendationsData != null && response.recommendationsData.plans != null && response.recommendationsData.plans.size() > 0) {
                                        haveRecommendationPlans = true;

                                        recommendationsList = response.recommendationsData.plans;
                                        totalPlans += recommendationsList.size();
                                        if (!TextUtils.isEmpty(response.recommendationsData.title) || !TextUtils.isEmpty(response.recommendationsData.subTitle)) {
                                            recommendationsHeader = new PassHeaderDTO();
                                            recommendationsHeader.title = response.recommendationsData.title;
                                            recommendationsHeader.subTitle = response.recommendationsData.subTitle;
                                        }
                                    }

                                    if (haveRegularPlans || haveRecommendationPlans) {
                                        singleTripOfferData = response.singleTripOfferData;
                                        returnTripOfferData = response.returnTripOfferData;

                                        singleTripReminderDTO = response.singleTripReminder;
                                        returnTripReminderDTO = response.returnTripReminder;

                                        // Hides a suggestions panel that an earlier load may have
                                        // shown.
                                        suggestionsLayout.setVisibility(View.GONE);
                                        hideRetryLayout();

                                        // Recommended plans are split by their twoWay flag into
                                        // singleTripPlans and returnTripPlans, regular plans into
                                        // singleTripRecommendations and returnTripRecommendations;
                                        // any one-way plan in either section sets
                                        // haveSingleTripPlans.
                                        List<Object> singleTripPlans = new ArrayList<>();
                                        List<Object> returnTripPlans = new ArrayList<>();
                                        List<Object> singleTripRecommendations = new ArrayList<>();
                                        List<Object> returnTripRecommendations = new ArrayList<>();
                                        combinedPlansList = new ArrayList<>();
                                        returnTripCombinedList = new ArrayList<>();
                                        singleTripCombinedList = new ArrayList<>();

                                        if (recommendationsList != null) {
                                            for (PassPlanDTO recommendedPlan : recommendationsList) {
                                                if (recommendedPlan.twoWay) {
                                                    returnTripPlans.add(recommendedPlan);
                                                    if(!"UNAVAILABLE".equalsIgnoreCase(recommendedPlan.type)) {
                                                        returnTripSoldOut = false;
                                                    }
                                                } else {
                                                    singleTripPlans.add(recommendedPlan);
                                                    haveSingleTripPlans = true;
                                                    if(!"UNAVAILABLE".equalsIgnoreCase(recommendedPlan.type)) {
                                                        singleTripSoldOut = false;
                                                    }
                                                }
                                            }
                                            // combinedPlansList receives every recommended plan,
                                            // then every regular plan, in server order.
                                            combinedPlansList.addAll(recommendationsList);
                                            // Each direction's list gets a section's header, when
                                            // it exists, followed by that section's plans, and
                                            // nothing at all for a section with no plans in that
                                            // direction. Example: recommendations A (two-way) and
                                            // B (one-way), regular C (one-way), both headers set:
                                            // the single-trip list is [recommendations header, B,
                                            // plans header, C], the return-trip list is
                                            // [recommendations header, A].
                                            if (singleTripPlans.size() > 0) {
                                                if (recommendationsHeader != null) {
                                                    singleTripCombinedList.add(recommendationsHeader);
                                                }
                                                singleTripCombinedList.addAll(singleTripPlans);
                                            }
                                            if (returnTripPlans.size() > 0) {
                                                if (recommendationsHeader != null) {
                                                    returnTripCombinedList.add(recommendationsHeader);
                                                }
                                                returnTripCombinedList.addAll(returnTripPlans);
                                            }
                                        }

                                        if (plansList != null) {
                                            for (PassPlanDTO plan : plansList) {
                                                if (plan.twoWay) {
                                                    returnTripRecommendations.add(plan);
                                                    if(!"UNAVAILABLE".equalsIgnoreCase(plan.type)) {
                                                        returnTripSoldOut = false;
                                                    }
                                                } else {
                                                    singleTripRecommendations.add(plan);
                                                    haveSingleTripPlans = true;
                                                    if(!"UNAVAILABLE".equalsIgnoreCase(plan.type)) {
                                                        singleTripSoldOut = false;
                                                    }
                                                }
                                            }
                                            combinedPlansList.addAll(plansList);
                                            if (singleTripRecommendations.size() > 0) {
                                                if (plansHeader != null) {
                                                    singleTripCombinedList.add(plansHeader);
                                                }
                                                singleTripCombinedList.addAll(singleTripRecommendations);
                                            }
                                            if (returnTripRecommendations.size() > 0) {
                                                if (plansHeader != null) {
                                                    returnTripCombinedList.add(plansHeader);
                                                }
                                                returnTripCombinedList.addAll(returnTripRecommendations);
                                            }
                                        }

                                        // Per-direction counts leave out header rows; in the
                                        // example above they are 2 and 1.
                                        singleTripPlansCount = singleTripPlans.size() + singleTripRecommendations.size();
                                        returnTripPlansCount = returnTripPlans.size() + returnTripRecommendations.size();

                                        // Return trips are the default whenever any exist. The
                                        // flag is set before setChecked(true), so the listener
                                        // sees no change and does not run; the switch and filter
                                        // bar are only touched when single-trip plans also exist,
                                        // so a return-only result gets no direction filter from
                                        // this code.
                                        if (returnTripCombinedList != null &&
                                                returnTripCombinedList.size() > 0) {

                                            returnTripSelected = true;

                                            if(haveSingleTripPlans) {
                                                tripWaysSwitch.setChecked(true);

                                                selectReturnTrip();

                                                filterAppBarLayout.setVisibility(View.VISIBLE);
                                            }

                                            showPassOfferHeader(returnTripOfferData);
                                            showPassSaleInfoLayout(returnTripReminderDTO);

                                            setPlansAdapter(returnTripCombinedList);

                                        } else if (singleTripCombinedList != null &&
                                                singleTripCombinedList.size() > 0) {

                                            // Only single-trip plans: the switch is turned off and
                                            // this branch shows no filter bar.
                                            returnTripSelected = false;
                                            tripWaysSwitch.setChecked(false);

                                            selectSingleTrip();

                                            showPassOfferHeader(singleTripOfferData);
                                            showPassSaleInfoLayout(singleTripReminderDTO);

                                            setPlansAdapter(singleTripCombinedList);
                                        }

                                        // Runs after the adapter is set, so the explainer entry
                                        // point appears only once plans are on screen.
                                        setPassExplainerPeekView();

                                        // A deep link with a plan id opens that plan straight
                                        // away; without one, showOneWayPasses flips a return-trip
                                        // default to single trips through the switch listener. The
                                        // flag is cleared only after performDeeplink returns, so a
                                        // details screen it opens directly still receives
                                        // deeplink_available true.
                                        if (deeplink) {
                                            if (!TextUtils.isEmpty(deeplinkSubscriptionId)) {
                                                performDeeplink();
                                            } else if(showOneWayPasses && returnTripSelected) {
                                                tripWaysSwitch.setChecked(false);
                                            }
                                            deeplink = false;
                                        } else {
                                            // Without a deep link, a response marked
                                            // isFirstTransaction opens the explainer sheet
                                            // automatically.
                                            if (response.isFirstTransaction) {
                                                showPassExplainer(false);
                                            }
                                        }
                                    } else if(response.subscriptionSuggestionDTOList != null && response.subscriptionSuggestionDTOList.size() > 0) {

                                        // No plans but route suggestions: the plans area is
                                        // replaced by the suggestions panel.
                                        showSuggestions(response.subscriptionSuggestionDTOList);
                                    } else {
                                        // No plans and no suggestions: the retry layout with an
                                        // empty-list message, plus the listing event.
                                        showEmptyListView(message);
                                        logPlansListingEvent();
                                    }
                                } else {
                                    showEmptyListView(message);
                                    logPlansListingEvent();
                                }

                                // Offer texts fall back to empty strings for the event attributes.
                                String singleTripOfferText = singleTripOfferData != null ? singleTripOfferData.text : "";
                                String returnTripOfferText = returnTripOfferData != null ? returnTripOfferData.text : "";
                                // Logs the coordinates and names of this request from the
                                // parameters, while fromId and toId are the fields just taken from
                                // the response.
                                logPlansFetchedEvent(recommendation, totalPlans, fromName, fromLat, fromLng, fromId, toName, toLat, toLng, toId, source, isRenewFlow(flow));
                                logWebEngagePassPlansFetchedEvent(fromName, fromLat, fromLng, toName, toLat, toLng, totalPlans, singleTripOfferText, returnTripOfferText, singleTripSoldOut, returnTripSoldOut, singleTripPlansCount, returnTripPlansCount, fromId, toId);
                            }
                        }));
    }

    /**
     * Takes coordinates as primitive doubles, so the Double values from loadSubscriptions are
     * unboxed at the call.
     */
    private void logWebEngagePassPlansFetchedEvent(String userFromName, double fromLat, double fromLng, String userToName, double toLat, double toLng, int passesCount, String singleTripOfferText, String returnTripOfferText, boolean singleTripSoldOut, boolean returnTripSoldOut, int singleTripPlansCount, int returnTripPlansCount, String fromId, String toId) {

        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("From_Location", userFromName);
            attributes.put("From_Location_Lat", fromLat);
            attributes.put("From_Location_Long", fromLng);
            attributes.put("To_Location", userToName);
            attributes.put("To_Location_Lat", toLat);
            attributes.put("To_Location_Long", toLng);
            attributes.put("Number_of_Plans_Fetched", passesCount);
            attributes.put("Source", landingSource);
            attributes.put("Single_Trip_Offer_Text", singleTripOfferText);
            attributes.put("Return_Trip_Offer_Text", returnTripOfferText);
            attributes.put("Single_Trip_Sold_Out", singleTripSoldOut);
            attributes.put("Return_Trip_Sold_Out", returnTripSoldOut);
            attributes.put("Single_Trip_Plans_Fetched", singleTripPlansCount);
            attributes.put("Return_Trip_Plans_Fetched", returnTripPlansCount);
            attributes.put("Start_Point_Id", fromId);
            attributes.put("Destination_Point_Id", toId);
        } catch (Exception e) {
            e.printStackTrace();
            // Event creation failed...
        }
    }

    /**
     * Sends the "Plans_Fetched" event through AnalyticsLogger with route, plan count, previous
     * screen and renew flag; an exception raised inside while building or sending is caught and
     * printed.
     */
    private void logPlansFetchedEvent(boolean isRecommendation, int plans, String fromName, double fromLat, double fromLng, String fromId, String toName, double toLat, double toLng, String toId, String source, boolean isRenew) {

        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Recommendation", isRecommendation);
            hashMap.put("No_Of_Plans", plans);
            hashMap.put("Pickup_Point_Name", fromName);
            hashMap.put("Pickup_Point_Lat", fromLat);
            hashMap.put("Pickup_Point_Lng", fromLng);
            hashMap.put("Pickup_Point_Id", fromId);
            hashMap.put("Drop_Point_Name", toName);
            hashMap.put("Drop_Point_Lat", toLat);
            hashMap.put("Drop_Point_Lng", toLng);
            hashMap.put("Drop_Point_Id", toId);
            hashMap.put("Previous_Screen", source);
            hashMap.put("Is_Renew_Flow", isRenew);
            hashMap.put("Current_Screen", "Subscription_Plans");

            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Plans_Fetched", hashMap);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Selects the first plan in combinedPlansList whose subscriptionId equals
     * deeplinkSubscriptionId; with no match nothing happens. Called only when that id is
     * non-empty. Exceptions are printed and recorded to Crashlytics rather than thrown on.
     */
    void performDeeplink() {
        try {

            int totalPlans = combinedPlansList.size();
            for (int i = 0; i < totalPlans; i++) {

                PassPlanDTO plan = combinedPlansList.get(i);
                // Because recommendations precede regular plans in the combined list, an id
                // present in both sections resolves to the recommended entry.
                if (deeplinkSubscriptionId.equals(plan.subscriptionId)) {
                    selectPlan(plan);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Creates a fresh adapter and layout manager for a mixed header and plan list; a tap on a plan
     * row goes to selectPlan and the position is ignored.
     */
    void setPlansAdapter(List plans) {
        plansAdapter = new SubscriptionPlansAdapter(plans, (plan, position) -> selectPlan(plan));

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);

        plansRecyclerView.setLayoutManager(manager);
        plansRecyclerView.setAdapter(plansAdapter);
    }

    /**
     * Hides the plans area and retry layout, shows the suggestions panel labelled with the current
     * route names, and lists each suggested route.
     */
    void showSuggestions(List suggestions) {
        plansLayout.setVisibility(View.GONE);
        hideRetryLayout();

        suggestionsLayout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = suggestionsLayout.findViewById(R.id.subs_suggest_list);
        final View fromToView = suggestionsLayout.findViewById(R.id.subs_suggest_from_to_selector);
        ((TextView) fromToView.findViewById(R.id.cpd_pick_up)).setText(userFromName);
        ((TextView) fromToView.findViewById(R.id.cpd_drop)).setText(userToName);

        // A tap reloads plans with that suggestion's coordinates and names.
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(suggestions, (position, suggestion) -> loadSubscriptions(suggestion.fromLat, suggestion.fromLng, suggestion.toLat, suggestion.toLng, suggestion.fromName, suggestion.toName));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(suggestionAdapter);
    }

    /**
     * GENERIC_ERROR_MSG is swapped for the empty-subscriptions text and any other message is shown
     * as is; retry reloads using the current field values.
     */
    private void showEmptyListView(String message) {
        if (ErrorMessages.GENERIC_ERROR_MSG.equals(message)) {
            message = ErrorMessages.EMPTY_LIST_SUBSCRIPTIONS;
        }
        showRetryLayout(message, view -> loadSubscriptions(fromLat, fromLng, toLat, toLng, userFromName, userToName));
    }

    /**
     * Fills and shows the empty-state panel used when the chosen direction has no plans; the
     * switch listener hides it again when it moves to a non-empty direction.
     */
    void showEmptyPassList(String title, String text) {
        emptyPassListTitle.setText(title);
        emptyPassListText.setText(text);

        emptyPassListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Non-empty text fills and shows the info footer; empty or null text hides it, and only when
     * it is currently visible.
     */
    void showInfoFooter(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView textView = infoFooterLayout.findViewById(R.id.text);
            textView.setText(text);

            infoFooterLayout.setVisibility(View.VISIBLE);
        } else if (infoFooterLayout.getVisibility() == View.VISIBLE) {
            infoFooterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the offer banner only for a DTO with non-empty text and otherwise hides it if visible.
     * Subtext and icon are written only when present.
     */
    void showPassOfferHeader(InfoViewDTO infoViewDTO) {
        if (infoViewDTO != null && !TextUtils.isEmpty(infoViewDTO.text)) {
            ((TextView) offerHeaderLayout.findViewById(R.id.lpoh_title)).setText(infoViewDTO.text);
            if (!TextUtils.isEmpty(infoViewDTO.subText)) {
                ((TextView) offerHeaderLayout.findViewById(R.id.lpoh_text)).setText(infoViewDTO.subText);
            }
            if (!TextUtils.isEmpty(infoViewDTO.imageUrl)) {
                // Glide loads the image into the banner icon, tied to this activity.
                Glide.with(this).load(infoViewDTO.imageUrl).into(((ImageView) offerHeaderLayout.findViewById(R.id.lpoh_icon)));
            }

            // With an actionUrl the banner becomes clickable and hands the URL to the v2 Utils
            // action handler with this screen's name; without one, clicks are switched off.
            if (!TextUtils.isEmpty(infoViewDTO.actionUrl)) {
                offerHeaderLayout.setClickable(true);
                offerHeaderLayout.setOnClickListener(view ->
                        app.quarato.in.v2.utils.Utils.handleActionUrl(this, infoViewDTO.actionUrl, "Subscription_Plans"));
            } else {
                offerHeaderLayout.setClickable(false);
            }

            offerHeaderLayout.setVisibility(View.VISIBLE);
        } else if (offerHeaderLayout.getVisibility() == View.VISIBLE) {
            offerHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole footer when the reminder, its type or its text is missing. Otherwise shows
     * exactly one of three variants chosen by type, ignoring case; for example "action_with_date"
     * selects the dated variant, and an unknown type falls to the generic footer.
     */
    void showPassSaleInfoLayout(PassSaleReminderDTO passSaleReminderDTO) {
        if (passSaleReminderDTO == null ||
                TextUtils.isEmpty(passSaleReminderDTO.type) ||
                TextUtils.isEmpty(passSaleReminderDTO.text)) {
            footerLayout.setVisibility(View.GONE);
        } else {
            final String type = passSaleReminderDTO.type;
            final String text = passSaleReminderDTO.text;
            final String action = passSaleReminderDTO.action;

            if (PASS_SALE_VIEW_TYPE_ACTION.equalsIgnoreCase(type)) {

                ((TextView) saleReminderLayout.findViewById(R.id.lpsr_text)).setText(text);
                // The action label is only overwritten when an action text is given; otherwise it
                // keeps its current text.
                if(!TextUtils.isEmpty(action)) {
                    ((TextView) saleReminderLayout.findViewById(R.id.lpsr_action)).setText(action);
                }

                // The plain reminder passes no sale details to setReminder.
                saleReminderLayout.findViewById(R.id.lpsr_set_reminder_layout).setOnClickListener(view ->
                        setReminder(null));

                saleReminderLayout.setVisibility(View.VISIBLE);
                genericFooterLayout.setVisibility(View.GONE);
                saleReminderWithDateLayout.setVisibility(View.GONE);
            } else if (PASS_SALE_VIEW_TYPE_ACTION_WITH_DATE.equalsIgnoreCase(type)) {

                ((TextView) saleReminderWithDateLayout.findViewById(R.id.lpsrwd_text)).setText(text);
                if(!TextUtils.isEmpty(action)) {
                    ((TextView) saleReminderWithDateLayout.findViewById(R.id.lpsrwd_action)).setText(action);
                }

                final PassSaleTimeDetailsDTO saleTimeDetailsDTO = passSaleReminderDTO.saleInfo;
                // Sale label, date and time are filled only when saleInfo has a timestamp, and
                // each label additionally needs its own non-empty text.
                if (saleTimeDetailsDTO != null && saleTimeDetailsDTO.timestamp != null) {
                    if (!TextUtils.isEmpty(saleTimeDetailsDTO.text)) {
                        ((TextView) saleReminderWithDateLayout.findViewById(R.id.lpsrwd_sale_label)).setText(saleTimeDetailsDTO.text);
                    }

                    if (!TextUtils.isEmpty(saleTimeDetailsDTO.date)) {
                        ((TextView) saleReminderWithDateLayout.findViewById(R.id.lpsrwd_sale_date)).setText(saleTimeDetailsDTO.date);
                    }
                    if (!TextUtils.isEmpty(saleTimeDetailsDTO.time)) {
                        ((TextView) saleReminderWithDateLayout.findViewById(R.id.lpsrwd_sale_time)).setText(saleTimeDetailsDTO.time);
                    }
                }

                // The captured saleInfo, possibly null, is what setReminder receives.
                saleReminderWithDateLayout.findViewById(R.id.lpsrwd_set_reminder_layout).setOnClickListener(view ->
                        setReminder(saleTimeDetailsDTO));

                saleReminderWithDateLayout.setVisibility(View.VISIBLE);
                genericFooterLayout.setVisibility(View.GONE);
                saleReminderLayout.setVisibility(View.GONE);
            } else {

                ((TextView) genericFooterLayout.findViewById(R.id.lpf_text)).setText(text);

                genericFooterLayout.setVisibility(View.VISIBLE);
                saleReminderLayout.setVisibility(View.GONE);
                saleReminderWithDateLayout.setVisibility(View.GONE);
            }

            // Each branch hides the other two variants before the container is shown, so a
            // direction switch never leaves two variants visible.
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks single trip as active: its label enabled and medium weight, the return label disabled
     * and regular. Only styling; callers swap the lists.
     */
    void selectSingleTrip() {

        returnTripText.setEnabled(false);
        singleTripText.setEnabled(true);

        singleTripText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        returnTripText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    /**
     * Mirror of selectSingleTrip: the return label becomes the enabled, medium-weight one.
     */
    void selectReturnTrip() {

        returnTripText.setEnabled(true);
        singleTripText.setEnabled(false);

        returnTripText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        singleTripText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    /**
     * Navigation first, analytics after. A plan with add-ons fetches them; any other plan goes
     * through proceedWithPlan. The event map then gets plan and route data, and exceptions while
     * building or sending it are printed.
     */
    void selectPlan(PassPlanDTO plan) {
        // Start details screen
        if (plan.addOnAvailable) {
            loadAddOns(plan);
        } else {
            proceedWithPlan(plan);
        }

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Plan_ID", plan.subscriptionId);
            map.put("Amount", plan.amount);
            map.put("Recommendation", recommendation);
            map.put("From_Location", userFromName);
            map.put("From_Location_Lat", fromLat);
            map.put("From_Location_Lng", fromLng);
            map.put("To_Location", userToName);
            map.put("To_Location_Lat", toLat);
            map.put("To_Location_Lng", toLng);
            map.put("Route_Id", plan.routeId);
            map.put("Current_Screen", "Subscription_Plans");
            map.put("Is_Trial", plan.isTrialPass);
            // Cashback amount and price text are added only when non-null.
            if (plan.cashbackAmount != null) {
                map.put("Cashback_Amount", plan.cashbackAmount);
            }
            if (plan.price != null) {
                map.put("Sub_Text", plan.price);
            }
            map.put("Current_Screen", "Subscription_Plans");

            // Sent through AnalyticsLogger as "Plan_Selected".
            AnalyticsLogger.getInstance(this).logClevertapEvent("Plan_Selected", map);
        } catch (Exception e) {
            e.printStackTrace();
            // Event creation failed...
        }

        logWebEngagePassPlanSelectedEvent(plan);
    }

    /**
     * Renewing a pass with add-ons, meaning a non-empty renew id plus the parent-pass flag, first
     * checks for benefits to review; every other case opens the details screen directly.
     */
    void proceedWithPlan(PassPlanDTO plan) {
        if (!TextUtils.isEmpty(this.renewSubscriptionId) && parentPassWithAddons) {
            loadReviewBenefits(plan);
        } else {
            openDetailsScreen(plan);
        }
    }

    private void logWebEngagePassPlanSelectedEvent(PassPlanDTO plan) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("From_Location", userFromName);
            attributes.put("From_Location_Lat", fromLat);
            attributes.put("From_Location_Long", fromLng);
            attributes.put("Pass_To_Location", userToName);
            attributes.put("To_Location_Lat", toLat);
            attributes.put("To_Location_Long", toLng);
            attributes.put("Plan_Id", plan.subscriptionId);
            attributes.put("Plan_Name", plan.name);
            attributes.put("Plan_Price", plan.price);
            attributes.put("Recommendation", recommendation);
            attributes.put("Source", landingSource);
            attributes.put("Plan_Price", String.valueOf(plan.amount));
            attributes.put("Pass_Recommendation", recommendation);
        } catch (Exception e) {

            e.printStackTrace();
            // Event creation failed...
        }
    }

    void logPlansListingEvent() {

        try {

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Start_Point_Name", userFromName);
            hashMap.put("Start_Point_Lat", fromLat);
            hashMap.put("Start_Point_Lng", fromLng);
            hashMap.put("Destination_Point_Name", userToName);
            hashMap.put("Destination_Point_Lat", toLat);
            hashMap.put("Destination_Point_Lng", toLng);
            hashMap.put("Current_Screen", "Plans_Listing");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends "Error_Screen_Displayed" with the code and message of a failed plans request; failures
     * inside are caught and printed.
     */
    void logErrorScreenEvent(String errorCode, String errorMessage) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Screen_Title", "Plans_Listing");
            hashMap.put("Error_Type", errorCode);
            hashMap.put("Error_Message", errorMessage);

            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Error_Screen_Displayed", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader, then when a five-second timer fires, delivered on the main thread, hides
     * it and shows a full-screen success dialog.
     */
    void setReminder(PassSaleTimeDetailsDTO saleInfo) {

        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Pickup_Point_Id", fromId);
            hashMap.put("Pickup_Point_Name", userFromName);
            hashMap.put("Drop_Point_Id", toId);
            hashMap.put("Drop_Point_Name", userToName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        displayLoader(true);
        // Added to the composite subscription set like the network calls.
        getCompositeSubscriptions().add(Observable.timer(5l, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            displayLoader(false);
            Notify.with(this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                    .title("Done!")
                    .action("Okay")
                    .message("We will notify you as soon as Acme Passes are back in stock.")
                    .show();
        }, throwable -> {

        }));
    }

    /**
     * Asks the server for the plan's add-ons, passing the renew id and whether one is set. Benefit
     * cards in the reply open AddOnActivity; a reply without cards opens details; the
     * "ADDONS_SOLDOUT" failure shows a dialog whose action opens details; any other failure only
     * shows the message and stays here.
     */
    void loadAddOns(PassPlanDTO plan) {

        displayLoader(true);

        SubscriptionService service
                = HttpServiceGenerator.generateReactive(this,
                SubscriptionService.class);
        getCompositeSubscriptions().add(
                service.getAddOnList(plan.subscriptionId,
                        this.renewSubscriptionId,
                        !TextUtils.isEmpty(renewSubscriptionId),
                        null)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<AddOnResponse>() {

                            @Override
                            public void onSuccess(AddOnResponse response, String message) {
                                handleAddOns(response, message);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                displayLoader(false);
                                // The error code is compared exactly, so only this code leads on
                                // to the details screen after a failure.
                                if ("ADDONS_SOLDOUT".equals(error.getCode())) {
                                    Notify.with(SubscriptionPlansActivity.this).type(Notify.Type.ACTION_DIALOG)
                                            .title(error.getTitle())
                                            .message(error.getMessage())
                                            .action(getString(com.github.amlcurran.showcaseview.R.string.ok))
                                            .setActionClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    openDetailsScreen(plan);
                                                }
                                            })
                                            .show();
                                } else {
                                    Notify.with(SubscriptionPlansActivity.this).message(error.getMessage()).show();
                                }
                            }

                            void handleAddOns(AddOnResponse response, String messgae) {

                                hideRetryLayout();
                                displayLoader(false);

                                // An empty or null card list skips the add-on screen entirely.
                                if (response.benefitCardDTOList != null
                                        && response.benefitCardDTOList.size() > 0) {

                                    // The plan and the whole add-on response are serialised to
                                    // JSON with the shared Gson instance and sent as string
                                    // extras.
                                    Gson gson = GsonFactory.getInstance();
                                    Intent intent = new Intent(SubscriptionPlansActivity.this, AddOnActivity.class);
                                    intent.putExtra("pass_data", gson.toJson(plan));
                                    intent.putExtra("Source", "Subscription_Plans");
                                    intent.putExtra("Key_Landing_Source", landingSource);
                                    intent.putExtra("flow", flow);
                                    intent.putExtra("Key_Subscription_Id", plan.subscriptionId);
                                    intent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
                                    intent.putExtra("Key_Subscription_Plan_Id", plan.subscriptionId);
                                    intent.putExtra("Key_From_Lat", fromLat);
                                    intent.putExtra("Key_From_Lng", fromLng);
                                    intent.putExtra("Key_From_Name", userFromName);
                                    intent.putExtra("Key_To_Lat", toLat);
                                    intent.putExtra("Key_To_Lng", toLng);
                                    intent.putExtra("Key_To_Name", userToName);
                                    intent.putExtra("add_on_response", gson.toJson(response));
                                    intent.putExtra("Key_Two_Way", plan.twoWay);
                                    intent.putExtra("rides_text", plan.ridesText);
                                    intent.putExtra("Key_Rides_Count", plan.ridesCount);
                                    intent.putExtra("Key_Validity_Days", plan.validityDays);
                                    // "Key_Rides_Left" and "Key_Days_Left" carry the same values
                                    // as the plan's rides count and validity days.
                                    intent.putExtra("Key_Rides_Left", plan.ridesCount);
                                    intent.putExtra("Key_Days_Left", plan.validityDays);
                                    intent.putExtra("Key_Recommendation", plan.recommended);
                                    intent.putExtra("Key_Is_Trial_Pass", plan.isTrialPass);
                                    intent.putExtra("Key_Cashback_Amount", plan.cashbackAmount);
                                    startActivity(intent);
                                    SubscriptionPlansActivity.this.overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                } else {
                                    openDetailsScreen(plan);
                                }
                            }
                        }));
    }

    /**
     * Looks up benefits to review for the renewed pass. Non-empty benefit cards open
     * ReviewBenefitsActivity; an empty or null response, or any failure, falls back to the details
     * screen, so this check never leaves the user without a next screen. The loader is hidden
     * after navigation starts.
     */
    void loadReviewBenefits(PassPlanDTO plan) {

        displayLoader(true);

        SubscriptionService service
                = HttpServiceGenerator.generateReactive(this,
                SubscriptionService.class);
        getCompositeSubscriptions().add(
                service.reviewBenefits(this.renewSubscriptionId,
                        null)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<ReviewBenefitsResponse>() {

                            @Override
                            public void onSuccess(ReviewBenefitsResponse response, String meassge) {
                                handleReviewBenefits(response, meassge);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                // On failure the details screen still opens with the selected
                                // plan.
                                openDetailsScreen(plan);
                                displayLoader(false);
                            }

                            void handleReviewBenefits(ReviewBenefitsResponse response, String messgae) {
                                // Utils.isListEmpty decides whether there is anything to review.
                                if (response != null && !Utils.isListEmpty(response.benefitCardDTOList)) {
                                    openReviewBenefits(response, plan);
                                } else {
                                    openDetailsScreen(plan);
                                }
                                displayLoader(false);
                            }
                        }));
    }

    /**
     * Sends the review response and plan as JSON together with route coordinates, names and plan
     * attributes; unlike openDetailsScreen it sends no pickup, drop, route or return-leg ids.
     */
    void openReviewBenefits(ReviewBenefitsResponse response, PassPlanDTO plan) {
        Gson gson = GsonFactory.getInstance();
        Intent intent = new Intent(SubscriptionPlansActivity.this, ReviewBenefitsActivity.class);
        intent.putExtra("review_benefits_response", gson.toJson(response));
        intent.putExtra("Source", "Subscription_Plans");
        intent.putExtra("Key_Landing_Source", landingSource);
        intent.putExtra("flow", flow);
        intent.putExtra("Key_Subscription_Id", plan.subscriptionId);
        intent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
        intent.putExtra("Key_Subscription_Plan_Id", plan.subscriptionId);
        intent.putExtra("pass_data", gson.toJson(plan));
        intent.putExtra("Key_From_Lat", fromLat);
        intent.putExtra("Key_From_Lng", fromLng);
        intent.putExtra("Key_From_Name", userFromName);
        intent.putExtra("Key_To_Lat", toLat);
        intent.putExtra("Key_To_Lng", toLng);
        intent.putExtra("Key_To_Name", userToName);
        intent.putExtra("rides_text", plan.ridesText);
        intent.putExtra("Key_Rides_Count", plan.ridesCount);
        intent.putExtra("Key_Validity_Days", plan.validityDays);
        intent.putExtra("Key_Recommendation", plan.recommended);
        intent.putExtra("Key_Is_Trial_Pass", plan.isTrialPass);
        intent.putExtra("deeplink_available", deeplink);
        intent.putExtra("Key_Show_Checkout_Page", showCheckoutPage);
        intent.putExtra("Key_Cashback_Amount", plan.cashbackAmount);
        startActivity(intent);
        SubscriptionPlansActivity.this.overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Builds the details intent through SubscriptionDetailsActivity.getDetailsIntent tagged
     * SOURCE_EXPLORE, then adds the plan's route ids for both legs, the activity's coordinates and
     * names, and plan attributes.
     */
    void openDetailsScreen(PassPlanDTO plan) {
        Intent intent = SubscriptionDetailsActivity.getDetailsIntent(this, source, plan.subscriptionId, renewSubscriptionId, landingSource, flow, SOURCE_EXPLORE);
        // The from and to ids come from the plan itself, not from the fromId and toId fields taken
        // from the plans response.
        intent.putExtra("Key_From_Id", plan.fromId);
        intent.putExtra("Key_From_Lat", fromLat);
        intent.putExtra("Key_From_Lng", fromLng);
        intent.putExtra("Key_From_Name", userFromName);
        intent.putExtra("Key_To_Id", plan.toId);
        intent.putExtra("Key_To_Lat", toLat);
        intent.putExtra("Key_To_Lng", toLng);
        intent.putExtra("Key_To_Name", userToName);
        intent.putExtra("Key_Return_From_Id", plan.returnFromId);
        intent.putExtra("Key_Return_To_Id", plan.returnToId);
        intent.putExtra("Key_Route_Id", plan.routeId);
        intent.putExtra("Key_Return_Route_Id", plan.returnRouteId);
        intent.putExtra("Key_Two_Way", plan.twoWay);
        intent.putExtra("rides_text", plan.ridesText);
        intent.putExtra("Key_Rides_Count", plan.ridesCount);
        intent.putExtra("Key_Validity_Days", plan.validityDays);
        intent.putExtra("Key_Is_Trial_Pass", plan.isTrialPass);
        intent.putExtra("deeplink_available", deeplink);
        intent.putExtra("Key_Show_Checkout_Page", showCheckoutPage);
        intent.putExtra("Key_Cashback_Amount", plan.cashbackAmount);
        startActivity(intent);
        SubscriptionPlansActivity.this.overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * The explore-plans flow expands the peek view with AnimationUtils; any other flow reveals the
     * info menu item. Errors are printed and recorded to Crashlytics so they do not interrupt
     * rendering the plans.
     */
    private void setPassExplainerPeekView() {
        try {
            if("Pass_Flow_Explore_Plans".equals(flow)) {
                AnimationUtils.expand(passExplainerPeekView);
            } else {
                showPassExplainerMenuItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Does nothing while the menu has not been prepared yet.
     */
    private void showPassExplainerMenuItem() {
        if (infoMenuItem != null) {
            infoMenuItem.setVisible(true);
            infoMenuItem.setEnabled(true);
        }
    }

    /**
     * Uses cached explainer content when present; otherwise fetches it first.
     */
    private void showPassExplainer(boolean peekWhileWaiting) {
        if (passExplainerData != null) {
            expandPassExplainerSheet();
        } else {
            getPassExplainerData(peekWhileWaiting);
        }
    }

    /**
     * Fetches explainer content with the loader shown. On success the result is cached and the
     * sheet opened.
     */
    private void getPassExplainerData(boolean peekWhileWaiting) {

        displayLoader(true);

        SubscriptionService service
                = HttpServiceGenerator.generateReactive(this,
                SubscriptionService.class);
        getCompositeSubscriptions().add(service.getPassExplainerData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<PassExplainerResponseDto>() {
                    @Override
                    public void onSuccess(PassExplainerResponseDto result, String message) {
                        handleExplainer(result, message);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        // On failure the sheet still opens, built from passExplainerData, which is
                        // then still null, so the next request fetches again.
                        expandPassExplainerSheet();
                        displayLoader(false);
                    }

                    void handleExplainer(PassExplainerResponseDto response, String s) {
                        passExplainerData = response;
                        expandPassExplainerSheet();
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Creates a new sheet on every call with the current explainer data and shows it through the
     * support fragment manager.
     */
    private void expandPassExplainerSheet() {
        final PassBottomSheetAdapter sheet = new PassBottomSheetAdapter(passExplainerData, this);
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * Public with one View parameter, the form an android:onClick attribute in a layout needs;
     * opens the sheet with whatever data is cached, without fetching.
     */
    public void onExpandPassExplainerClick(View view) {
        expandPassExplainerSheet();
    }

    /**
     * Same form, but goes through showPassExplainer, so missing content is fetched first.
     */
    public void onPassExplainerPeekClick(View view) {
        showPassExplainer(true);
    }

    /**
     * Builds the standard launch intent. The coordinates are Double objects, so putExtra resolves
     * to the Serializable overload; a null coordinate is stored as null and parseIntent reads it
     * back as 0.0. "oneWay", "checkout" and the parent-pass add-on flag are not set here.
     */
    public static Intent getSubsPlanIntent(Context context,
                                           String source,
                                           String fromName,
                                           Double fromLat,
                                           Double fromLng,
                                           String toName,
                                           Double toLat,
                                           Double toLng,
                                           String subscriptionId,
                                           boolean isDeeplink,
                                           boolean isRecommendation,
                                           String landingSource,
                                           String renewSubscriptionId,
                                           String flow) {

        Intent intent = new Intent(context, SubscriptionPlansActivity.class);
        intent.putExtra("Source", source)
                .putExtra("Key_Landing_Source", landingSource)
                .putExtra(FROM_NAME, fromName)
                .putExtra(FROM_LAT, fromLat)
                .putExtra(FROM_LNG, fromLng)
                .putExtra(TO_NAME, toName)
                .putExtra(TO_LAT, toLat)
                .putExtra(TO_LNG, toLng)
                .putExtra(SUBSCRIPTION_ID, subscriptionId)
                .putExtra(IS_DEEPLINK, isDeeplink)
                .putExtra(RECOMMENDATION, isRecommendation)
                .putExtra(RENEW_SUBSCRIPTION_ID, renewSubscriptionId)
                .putExtra("flow", flow);
        return intent;
    }

    /**
     * Minimal intent holding only source and landing source; with source "Source_Pass_Payment" and
     * landing "Slots" or "New_User_Price", onCreate finishes the screen immediately.
     */
    public static Intent getSubsPlanIntentForPassPaymentViaSlots(Context context, String source, String landingSource) {
        Intent intent = new Intent(context, SubscriptionPlansActivity.class);
        intent.putExtra("Source", source);
        intent.putExtra("Key_Landing_Source", landingSource);
        return intent;
    }

    /**
     * Adapter over a raw list whose items are cast to SubscriptionSuggestionDTO when bound and
     * when clicked, so any other element type fails with ClassCastException.
     */
    class SuggestionAdapter extends RecyclerView.Adapter {

        List suggestions;
        SuggestionClickListener clickListener;

        public SuggestionAdapter(List suggestions, SuggestionClickListener clickListener) {
            this.suggestions = suggestions;
            this.clickListener = clickListener;
        }

        public void bindItem(SuggestionViewHolder viewHolder, int position) {

            // Each row shows the suggestion's from and to names.
            SubscriptionSuggestionDTO suggestion = (SubscriptionSuggestionDTO) suggestions.get(position);
            viewHolder.sourceText.setText(suggestion.fromName);
            viewHolder.destinationText.setText(suggestion.toName);
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_subscription_suggestion, parent, false);
            return new SuggestionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((SuggestionViewHolder) holder, position);
        }

        class SuggestionViewHolder extends RecyclerView.ViewHolder {

            TextView sourceText;
            TextView destinationText;

            public SuggestionViewHolder(View itemView) {
                super(itemView);

                sourceText = itemView.findViewById(R.id.subs_suggest_item_source_name);
                destinationText = itemView.findViewById(R.id.subs_suggest_item_destination_name);

                // Set once per holder; the position is read at tap time, so a recycled holder
                // reports the row it currently shows.
                itemView.setOnClickListener(v -> {

                    int currentPosition = getAdapterPosition();

                    // getAdapterPosition returns -1 while the item is being removed or before
                    // layout, so such taps are dropped.
                    if (currentPosition >= 0) {
                        clickListener.onSuggestionClick(currentPosition, (SubscriptionSuggestionDTO) suggestions.get(currentPosition));
                    }
                });
            }
        }
    }

    /**
     * Callback from a suggestion row; showSuggestions supplies a lambda that reloads plans for the
     * chosen route.
     */
    public interface SuggestionClickListener {

        public void onSuggestionClick(int position, SubscriptionSuggestionDTO subscriptionSuggestionDTO);
    }
}
