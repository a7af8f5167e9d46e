/*
 * Shows a finished trip's pickup, drop and time, lets the rider choose a 1–5 star rating, and
 * submits that rating with at most one chosen issue category. On create it parses the
 * pending-action JSON from the intent and fetches the booking's feedback options, which are stored
 * per star value. Each rating change looks up its option to fill the category list and to decide
 * whether the submit bar shows at once or only after a category is picked. Categories with
 * sub-categories hand off to RideFeedbackActivity, whose success result closes this screen. Back
 * presses first report the skipped feedback to the server and only then leave, while a successful
 * submit may route on to a payment screen based on the pending actions. Sentry breadcrumbs and
 * analytics events trace each step.
 */
package app.quarato.in.myapplication.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.Butler;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestIgnoreTripFeedbackDTO;
import app.quarato.in.v2.models.booking.RequestTripFeedback;
import app.quarato.in.v2.models.booking.TripFeedback;
import app.quarato.in.v2.models.feedback.RideFeedbackCategoryDTO;
import app.quarato.in.v2.models.feedback.RideFeedbackOptionDTO;
import app.quarato.in.v2.models.feedback.SubmitRatingDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.sentry.event.Breadcrumb;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The state fields below are written by the rating listener and the category click handler, and
 * read by onSubmitClick and the logging methods.
 */
public class RideRatingActivity extends BaseActivity {
    private static final String TAG = RideRatingActivity.class.getSimpleName();
    /**
     * Request code for the sub-category screen; onActivityResult matches it to close this screen
     * when that screen reports success.
     */
    private static final int REQUEST_CODE_SUB_CATEGORY = 29;

    AppCompatRatingBar ratingBar;

    private View feedbackContainer;

    private TextView feedbackLabel;

    RecyclerView optionsList;

    LinearLayout submitLayout;

    TripRatingAdapter ratingAdapter;

    /**
     * Feedback options keyed by their star value (1 to 5), filled by storeFeedbackOptions and read
     * by getFeedbackOption. It stays empty until the fetch succeeds, so earlier rating changes
     * find no option.
     */
    SparseArray optionsByRating = new SparseArray();

    private BookingService mBookingService;

    /**
     * Option for the current star value; its categories list is the same list the adapter shows
     * and setCategoriesSelection mutates.
     */
    RideFeedbackOptionDTO selectedOption;

    /**
     * The one category chosen that has no sub-categories, or null. It is reset on every rating
     * change and sent as the only category id on submit.
     */
    RideFeedbackCategoryDTO selectedCategory;

    /**
     * Last non-zero rating seen by the listener, used for analytics and passed to the sub-category
     * screen; the submitted value is read from the rating bar instead.
     */
    float rating;

    String pendingActionJson, bookingId, pickupName, dropName, fromId, toId, routeId, flow;

    long bookingTime;

    /**
     * Pending action names for the booking; more than one means a successful submit offers to
     * continue to the next screen instead of just closing.
     */
    List pendingActions = new ArrayList();

    PendingActionsDTO pendingAction;

    /**
     * Back presses are ignored while either the skip-status request or the rating submit is
     * running, so the two requests never overlap.
     */
    private boolean statusMarkingInProgress, tripFeedbackSubmitInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_rating);
        initToolbar(getString(R.string.ride_rating_title));
        initHelper(this, "Trip_Rating");

        final View locationView = findViewById(R.id.ride_rating_locations_view);
        TextView pickupText = (TextView) locationView.findViewById(R.id.pdwl_pick_up_name);
        TextView dropText = (TextView) locationView.findViewById(R.id.pdwl_drop_name);
        TextView timingText = (TextView) findViewById(R.id.belnoren_timing);
        ratingBar = (AppCompatRatingBar) findViewById(R.id.ride_rating_rating_bar);
        feedbackContainer = findViewById(R.id.ride_rating_container);
        feedbackLabel = (TextView) findViewById(R.id.ride_rating_label);
        optionsList = (RecyclerView) findViewById(R.id.ride_rating_options_list);
        submitLayout = (LinearLayout) findViewById(R.id.ride_rating_submit_layout);

        Intent intent = getIntent();
        // The pending-action JSON is required: every booking field below is read from the parsed
        // object without a null check, and the raw string is forwarded to later screens.
        pendingActionJson = intent.getStringExtra("key_pending_action");
        pendingAction = GsonFactory.getInstance().fromJson(pendingActionJson, PendingActionsDTO.class);
        // Route and stop ids are optional and are forwarded onward only when all three are
        // non-empty.
        if(intent.hasExtra("Key_From_Id"))
            fromId= intent.getStringExtra("Key_From_Id");
        if(intent.hasExtra("Key_To_Id"))
            toId= intent.getStringExtra("Key_To_Id");
        if(intent.hasExtra("key_route_id"))
            routeId= intent.getStringExtra("key_route_id");
        if (intent.hasExtra("flow"))
            flow = intent.getStringExtra("flow");

        bookingId = pendingAction.bookingId;
        pickupName = pendingAction.fromName;
        dropName = pendingAction.toName;
        bookingTime = pendingAction.bookingTime;
        // This replaces the empty default list and may be null if the JSON lacks it; onSuccess
        // checks for null before using its size, and openNextScreen is reached only after that
        // check.
        pendingActions = pendingAction.pendingActions;

        mBookingService = getBookingService();

        pickupText.setText(pickupName);
        dropText.setText(dropName);
        timingText.setText(DateTimeUtils.getReadableDateTimeStringfromMilliS(bookingTime));

        // The fetch starts before the listener is attached. Until it succeeds the options map is
        // empty, so a rating change takes the missing-option branch and never touches the adapter,
        // which is still null.
        getFeedbackIssuesList();

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float newRating, boolean fromUser) {
                // Zero stars is not allowed: setting 1 calls this listener again with 1, which
                // then runs the normal branch.
                if(newRating == 0) {
                    ratingBar.setRating(1);
                } else {
                    // A new rating drops any earlier category choice, since categories belong to a
                    // single rating's option.
                    selectedCategory = null;

                    rating = newRating;

                    // The cast truncates, so a fractional rating such as 3.5 looks up the option
                    // for 3.
                    RideFeedbackOptionDTO ratingOption = getFeedbackOption((int) newRating);
                    if (ratingOption != null) {
                        if (ratingOption.categories != null) {
                            // With value false every category ends unselected, whatever the index,
                            // so no stale highlight carries over from an earlier visit to this
                            // same rating's option.
                            setCategoriesSelection(ratingOption.categories, 0, false);
                        }
                        selectedOption = ratingOption;
                        if (ratingOption.categories != null && ratingOption.categories.size() > 0) {
                            // The adapter gets the option's own categories list, so later
                            // selection changes are made on the same objects it draws.
                            ratingAdapter.setData(selectedOption.categories, newRating);
                            feedbackLabel.setText(selectedOption.label);
                            // Show feedback categories
                            AnimationUtils.expand(feedbackContainer, 500);
                        } else {
                            // Hide feedback categories
                            if (feedbackContainer.getVisibility() == View.VISIBLE) {
                                AnimationUtils.collapse(feedbackContainer, 300);
                            }
                        }

                        // Options that don't require a category show the submit bar at once;
                        // mandatory ones hide it until setAdapter's click handler selects a
                        // category.
                        if(!selectedOption.selectionMandatory) {
                            expandSubmitLayout();
                        } else if(submitLayout.getVisibility() == View.VISIBLE) {
                            collapseSubmitLayout();
                        }
                    } else {
                        // Reached when storeFeedbackOptions stored no entry for this star value,
                        // or the fetch hasn't finished. Categories and the submit bar are both
                        // hidden, so submitting is not offered.
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("No feedback option found for rating: " + newRating));
                        AnimationUtils.collapse(feedbackContainer, 300);
                        if(submitLayout.getVisibility() == View.VISIBLE) {
                            collapseSubmitLayout();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the feedback options for the booking, showing the loader meanwhile. A failure opens
     * the blocking retry dialog, and a null or empty list shows the retry layout, whose action
     * calls this method again. A non-empty list is stored and the adapter is built.
     */
    private void getFeedbackIssuesList() {
        // Show loader
        displayLoader(true);

        mBookingService = getBookingService();
        getCompositeSubscriptions().add(
                mBookingService.getFeedbackOptionsList(bookingId)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<List>() {
                            @Override
                            public void onFailure(ErrorData error) {
                                // Hide loader
                                displayLoader(false);
                                showRetryDialog(error.getMessage());
                            }

                            @Override
                            public void onSuccess(List response, String message) {
                                if(response != null && response.size() > 0) {
                                    // Hide Retry Layout
                                    hideRetryLayout();

                                    // Options are stored before the adapter exists; the adapter
                                    // starts empty and gets its rows only when a rating picks an
                                    // option.
                                    storeFeedbackOptions(response);

                                    setAdapter();
                                } else {
                                    showRetryLayout(message, view -> retry(view));
                                }

                                // Hide loader
                                displayLoader(false);
                            }

                            private void retry(View view) {
                                getFeedbackIssuesList();
                            }
                        }));
    }

    /**
     * The breadcrumb methods share a shape. Ratings is the number of stored options, not the
     * chosen stars, and each call swallows its own exceptions so logging can't interrupt the flow.
     */
    private void logFeedbackOptionSubmitClickBreadCrumb() {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            breadCrumbData.put("Selected_Rating", String.valueOf(rating));
            if(selectedCategory != null) breadCrumbData.put("Rating_Category_Selected", selectedCategory.name);
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Ride Feedback Submit Clicked", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the server's error message and code to the same fields the submit-click breadcrumb
     * records.
     */
    private void logFeedbackOptionSubmitErrorBreadCrumb(String error, String code) {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            breadCrumbData.put("Selected_Rating", String.valueOf(rating));
            if(selectedCategory != null) breadCrumbData.put("Rating_Category_Selected", selectedCategory.name);
            breadCrumbData.put("Error_Message", error);
            breadCrumbData.put("Error_Code", code);
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Ride Feedback Submit Error", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFeedbackOptionSubmitSuccessBreadCrumb() {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            breadCrumbData.put("Selected_Rating", String.valueOf(rating));
            if(selectedCategory != null) breadCrumbData.put("Rating_Category_Selected", selectedCategory.name);
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Ride Feedback Submit Success", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFeedbackOptionsFetchedBreadCrumb() {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Ride Feedback Options Fetched", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFeedbackScreenBackPressedBreadCrumb() {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            // Records the flag as it was when the event happened; onBackPressed logs before
            // setting it, so the first press logs false.
            breadCrumbData.put("Feedback_Status_Marked", String.valueOf(statusMarkingInProgress));
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Ride Feedback Back Pressed", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFeedbackScreenSkipStatusBreadCrumb(boolean success) {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            breadCrumbData.put("Feedback_Status_Marked", String.valueOf(statusMarkingInProgress));
            breadCrumbData.put("Status", String.valueOf(success));
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Ride Feedback Skip Status", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing_Ratings holds the list's string form, for example [3, 4].
     */
    private void logMissingFeedbackOptionsBreadcrumb(List<Integer> missingRatings) {
        try {
            Map<String, String> breadCrumbData = new HashMap();
            breadCrumbData.put("Ratings", String.valueOf(optionsByRating.size()));
            breadCrumbData.put("Missing_Ratings", String.valueOf(missingRatings));
            AnalyticsLogger.getInstance(RideRatingActivity.this).recordSentryBreadcrumb("Missing Ride Feedback options", breadCrumbData, "Rating", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logWebEngageTripRatingSubmittedEvent() {
        try {
            Map<String, Object> eventData = new HashMap();
            eventData.put("Booking_Id", bookingId);
            eventData.put("Booking_Pickup", pickupName);
            eventData.put("Booking_Drop", dropName);
            eventData.put("Boarding_Datetime", new Date(bookingTime));

            eventData.put("Trip_Rating", rating);
            eventData.put("Trip_Comment", "");
            eventData.put("Trip_Feedback",selectedCategory != null ? selectedCategory.name : "");
            eventData.put("Comments_Mandatory", false);
            eventData.put("Issue_Selection_Mandatory", selectedOption != null ? selectedOption.selectionMandatory : false);
            eventData.put("Sub_Category_Selected", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server the rider skipped feedback for this booking, then leaves the screen. Both
     * outcomes clear the in-progress flag and call the superclass back handling directly, because
     * this class's own onBackPressed would only start another request. The isFinishing check skips
     * that step when the activity is already closing.
     */
    private void markRideFeedbackStatus() {
        // Show loader
        displayLoader(true);

        mBookingService = getBookingService();
        RequestIgnoreTripFeedbackDTO requestIgnoreTripFeedback = new RequestIgnoreTripFeedbackDTO();
        requestIgnoreTripFeedback.bookingId = bookingId;

        getCompositeSubscriptions().add(
                mBookingService.markTripFeedbackStatus(requestIgnoreTripFeedback)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriberGeneric() {
                            @Override
                            public void onFailure(ErrorData error) {
                                logFeedbackScreenSkipStatusBreadCrumb(false);

                                // Hide loader
                                displayLoader(false);
                                statusMarkingInProgress = false;

                                if(!isFinishing()) {
                                    RideRatingActivity.super.onBackPressed();
                                }
                            }

                            @Override
                            public void onSuccess(Object response, String message, String details) {
                                logFeedbackScreenSkipStatusBreadCrumb(true);

                                // Hide loader
                                displayLoader(false);
                                statusMarkingInProgress = false;

                                if(!isFinishing()) {
                                    RideRatingActivity.super.onBackPressed();
                                }
                            }
                        }));
    }

    /**
     * Builds the category list's adapter with an empty list and its click handler. Tapping a
     * category with sub-categories opens RideFeedbackActivity for a result, passing the pending
     * action, rating and category as JSON. Tapping any other category toggles it as the single
     * selection and refreshes the list.
     */
    private void setAdapter() {
        ratingAdapter = new TripRatingAdapter(this, new ArrayList(), (category, position) -> {
            if(category.subCategories != null && category.subCategories.size() > 0) {
                Gson gson = GsonFactory.getInstance();
                Intent intent = new Intent(RideRatingActivity.this, RideFeedbackActivity.class);
                intent.putExtra("key_pending_action", pendingActionJson);
                intent.putExtra("key_rating", rating);
                intent.putExtra("key_feedback_category", gson.toJson(category));
                intent.putExtra("flow", flow);
                // Route and stop ids travel only as a complete set; if any of the three is empty,
                // none are added.
                if (! (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(fromId) || TextUtils.isEmpty(toId) ) ) {
                    intent.putExtra("key_route_id",routeId);
                    intent.putExtra("Key_From_Id",fromId);
                    intent.putExtra("Key_To_Id",toId);
                }
                startActivityForResult(intent, REQUEST_CODE_SUB_CATEGORY);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
            } else {
                // Tapping the selected category clears all selections, and the submit bar then
                // hides only when a choice is mandatory. Example: with categories A, B, C and B
                // selected, tapping C selects only C; tapping C again leaves none selected.
                if(category.selected) {
                    selectedCategory = null;
                    setCategoriesSelection(selectedOption.categories, position, false);
                    if(selectedOption.selectionMandatory) {
                        collapseSubmitLayout();
                    }
                } else {
                    selectedCategory = category;
                    setCategoriesSelection(selectedOption.categories, position, true);
                    expandSubmitLayout();
                }
                // setData gets the same list back, so notifyDataSetChanged redraws the changed
                // selected flags.
                ratingAdapter.setData(selectedOption.categories, rating);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        optionsList.setNestedScrollingEnabled(true);
        optionsList.setLayoutManager(layoutManager);
        optionsList.setAdapter(ratingAdapter);
    }

    /**
     * Shows the submit bar and, when the animation ends, moves the floating button above it with
     * animType 100. If no animation is returned, the bar expands at once and a 200 ms timer,
     * matching the animation length, updates the padding. The error path does the same, so the
     * button is moved either way.
     */
    void expandSubmitLayout() {
        Animation expandAnim = AnimationUtils.expand(submitLayout, 200, false);
        if(expandAnim != null) {
            expandAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    updateButlerPadding(submitLayout.getHeight(), 100);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            submitLayout.startAnimation(expandAnim);
        } else {
            // No animation available: expand directly and update the padding of the button on a timer
            AnimationUtils.expand(submitLayout);
            getCompositeSubscriptions().add(
                    Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            aLong -> {
                                updateButlerPadding(submitLayout.getHeight(), 100);
                            },
                            throwable -> {
                                updateButlerPadding(submitLayout.getHeight(), 100);
                            }
                    )
            );
        }
    }

    /**
     * Places the floating button above the submit layout, whose height is submitLayoutHeight.
     * For animType 100: padding = submitLayoutHeight + nav bar height − 2 × padding_high, e.g. 160
     * + 48 − 2 × 16 = 176 px. Any other animType restores Butler's default bottom padding.
     */
    void updateButlerPadding(int submitLayoutHeight, int animType) {
        FloatingActionMenu butler = getButler();
        if(butler != null) {
            int dimenHP = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int padding = Butler.getButlerDefaultBottomPadding(this);
            // Nav bar height is added only on devices with a soft navigation bar; otherwise the
            // offset is the submit height alone.
            int bottomPadding = 0;
            if (Utils.hasSoftNavBar(RideRatingActivity.this, getResources())) {
                bottomPadding = Utils.navigationBarHeight(RideRatingActivity.this);
            }
            if (animType == 100) {
                padding = (submitLayoutHeight + bottomPadding) - 2 * dimenHP;
                getButler().setPadding(dimenHP, dimenHP, dimenHP, padding);
            } else {
                getButler().setPadding(dimenHP, dimenHP, dimenHP, padding);
            }
        } else if(getChatBuddy() != null) {
            int dimenHP = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int padding = Butler.getButlerDefaultBottomPadding(this);
            int bottomPadding = 0;
            if (Utils.hasSoftNavBar(RideRatingActivity.this, getResources())) {
                bottomPadding = Utils.navigationBarHeight(RideRatingActivity.this);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (animType == 100) {
                padding = submitLayoutHeight + bottomPadding;
                layoutParams.setMargins(dimenHP, dimenHP, dimenHP, padding);
            } else {
                layoutParams.setMargins(dimenHP, dimenHP, dimenHP, padding);
            }
            getChatBuddy().setLayoutParams(layoutParams);
        }
    }

    /**
     * Mirrors expandSubmitLayout: it hides the submit bar and, through animType 101, returns the
     * floating button to its default bottom padding, with the same 200 ms timer fallback when no
     * animation is returned.
     */
    void collapseSubmitLayout() {
        Animation compressAnim = AnimationUtils.collapse(submitLayout, 200, false);
        if(compressAnim != null) {
            compressAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    updateButlerPadding(submitLayout.getHeight(), 101);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            submitLayout.startAnimation(compressAnim);
        } else {
            // No animation available: collapse directly and update the padding of the button on a timer
            AnimationUtils.collapse(submitLayout);
            getCompositeSubscriptions().add(
                    Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            aLong -> {
                                updateButlerPadding(submitLayout.getHeight(), 101);
                            },
                            throwable -> {
                                updateButlerPadding(submitLayout.getHeight(), 101);
                            }
                    )
            );
        }
    }

    /**
     * Indexes each fetched option by its rating value. A duplicate rating keeps the later option,
     * because SparseArray.append on an existing key replaces the entry, so a repeated fetch
     * overwrites entries instead of adding more. Then stars 1 to 5 are checked: options for 1, 2
     * and 5 give missing ratings [3, 4], reported as an analytics event and a breadcrumb.
     */
    void storeFeedbackOptions(List options) {
        int totalFeedbackOptions = options.size();
        for(int i = 0; i < totalFeedbackOptions; i++) {
            // Every element is cast to RideFeedbackOptionDTO because the list from the service is
            // untyped.
            RideFeedbackOptionDTO option = (RideFeedbackOptionDTO) options.get(i);
            optionsByRating.append(option.rating, option);
        }
        logFeedbackOptionsFetchedBreadCrumb();

        List<Integer> missingRatings = new ArrayList<>();

        for(int i = 1; i <= 5; i++) {
            if(optionsByRating.get(i) == null) {
                missingRatings.add(i);
            }
        }

        if(missingRatings.size() > 0) {
            try {
                HashMap<String, Object> eventData = new HashMap();
                eventData.put("Booking_Id", bookingId);
                eventData.put("Missing_Rating_Options", missingRatings);
                AnalyticsLogger.getInstance(this).track("Trip_Rating_Option_Missing", eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logMissingFeedbackOptionsBreadcrumb(missingRatings);
        }
    }

    /**
     * Lists the current option's categories and sends row taps back to the activity through
     * itemClickListener. Because items is the option's own list, selection changes made by
     * setCategoriesSelection show up on the next rebind.
     */
    public class TripRatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;

        List items;

        FeedbackItemClickListener itemClickListener;

        float selectedRating;

        TripRatingAdapter(Context context, List items, FeedbackItemClickListener itemClickListener) {
            this.context = context;
            this.items = items;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ride_feedback, parent, false);
            RideRatingActivity.TripRatingAdapter.ViewHolder viewHolder = new RideRatingActivity.TripRatingAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RideRatingActivity.TripRatingAdapter.ViewHolder itemHolder = (RideRatingActivity.TripRatingAdapter.ViewHolder) holder;

            RideFeedbackCategoryDTO item = (RideFeedbackCategoryDTO) items.get(position);

            itemHolder.titleText.setText(item.name);
            // The selected flag drives both the bold text and the row's selected state for its
            // background.
            itemHolder.titleText.setSelected(item.selected);
            itemHolder.titleText.setTypeface(null, item.selected ? Typeface.BOLD: Typeface.NORMAL);

            // The arrow marks categories that open the sub-category screen instead of toggling.
            itemHolder.arrowIcon.setVisibility(item.subCategories != null && item.subCategories.size() > 0 ? View.VISIBLE : View.GONE);
            itemHolder.container.setSelected(item.selected);
        }

        /**
         * Replaces the list reference and redraws all rows. Callers pass the option's categories,
         * so the adapter shares that list rather than holding a copy.
         */
        public void setData(List<RideFeedbackCategoryDTO> items, float rating) {
            this.items = items;
            this.selectedRating = rating;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public int id;

            public View container;

            TextView titleText;

            ImageView arrowIcon;

            public ViewHolder(View containerView) {
                super(containerView);
                container = containerView;
                titleText = (TextView) containerView.findViewById(R.id.lirf_text);
                arrowIcon = (ImageView) containerView.findViewById(R.id.lirf_arrow);

                containerView.setOnClickListener(view -> {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is detached or an
                    // update is pending, so such clicks are ignored.
                    int nPosition = getAdapterPosition();

                    if (nPosition >= 0) {
                        itemClickListener.onItemSelected((RideFeedbackCategoryDTO) items.get(nPosition), nPosition);
                    }
                });
            }
        }
    }

    /**
     * Callback for a category row tap, giving the row's category and its index in the current
     * list.
     */
    public interface FeedbackItemClickListener {
        void onItemSelected(RideFeedbackCategoryDTO category, int position);
    }

    /**
     * Makes the list single-select: only the entry at toSelectPosition gets value, and every other
     * entry is cleared. With value false, or with a position outside the list, the whole list ends
     * cleared. Example: three entries, position 1, true gives false, true, false.
     */
    void setCategoriesSelection(List options, int toSelectPosition, boolean value) {
        int count = options.size();
        for(int i = 0; i < count; i++) {
            RideFeedbackCategoryDTO item = (RideFeedbackCategoryDTO) options.get(i);
            if(i == toSelectPosition) {
                item.selected = value;
            } else {
                item.selected = false;
            }
        }
    }

    /**
     * Blocking error dialog for a failed fetch: Retry dismisses it and fetches again, and Cancel
     * closes the screen. Back and outside taps are disabled, so the rider must choose one of the
     * two buttons.
     */
    void showRetryDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error")
                .setMessage(message)
                .setPositiveButton("Retry", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    getFeedbackIssuesList();
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                });
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> params = new HashMap();
            params.put("Screen_Title", "Trip_Rating");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not close the screen directly. It starts markRideFeedbackStatus, whose response
     * performs the actual back navigation; while that request or a rating submit is running,
     * further presses only log a breadcrumb.
     */
    @Override
    public void onBackPressed() {
        logFeedbackScreenBackPressedBreadCrumb();

        if(!statusMarkingInProgress && !tripFeedbackSubmitInProgress) {
            markRideFeedbackStatus();
            statusMarkingInProgress = true;
        }
    }

    /**
     * Submits the rating bar's value as a string (4 stars gives "4.0") with no comment, plus a
     * category id list that holds the selected category's id or is empty. The loader and flag stay
     * set until the server answers. The analytics event at the end is sent right after the request
     * starts, so it is recorded whatever the outcome.
     */
    public void onSubmitClick(View view) {
        // Show loader
        displayLoader(true);

        tripFeedbackSubmitInProgress = true;

        logFeedbackOptionSubmitClickBreadCrumb();

        List<String> feedbackCatIds = new ArrayList<>();
        if(selectedCategory != null) {
            feedbackCatIds.add(selectedCategory.id);
        }
        TripFeedback feedback = new TripFeedback(bookingId, null, String.valueOf(ratingBar.getRating()), feedbackCatIds);
        ArrayList<TripFeedback> feedbacks = new ArrayList<>();
        feedbacks.add(feedback);
        RequestTripFeedback requestTripFeedback = new RequestTripFeedback(feedbacks);
        getCompositeSubscriptions().add(
                getBookingService().submitTripRating(requestTripFeedback)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<SubmitRatingDTO>() {
                            @Override
                            public void onFailure(ErrorData error) {
                                logFeedbackOptionSubmitErrorBreadCrumb(error.getMessage(), error.getCode());

                                Notify.with(RideRatingActivity.this).message(error.getMessage()).show();
                                displayLoader(false);
                                // Clearing the flag lets the rider submit again or go back.
                                tripFeedbackSubmitInProgress = false;
                            }

                            @Override
                            public void onSuccess(SubmitRatingDTO response, String message) {
                                logFeedbackOptionSubmitSuccessBreadCrumb();

                                // The success dialog appears only when title, message and action
                                // are all present; otherwise no dialog is shown and the screen
                                // stays open.
                                if(response != null && response.title != null && response.message != null && response.action != null) {
                                    // With more than one pending action, the dialog's button
                                    // continues to the next pending screen; otherwise it closes
                                    // this one.
                                    if(pendingActions != null && pendingActions.size() > 1) {
                                        Notify.with(RideRatingActivity.this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                                .title(response.title).message(response.message).action(response.action).setActionClickListener(view -> openNextScreen(view))
                                                .show();
                                    } else {
                                        Notify.with(RideRatingActivity.this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                                .title(response.title).message(response.message).action(response.action).setActionClickListener(view -> finishScreen(view))
                                                .show();
                                    }
                                }

                                logWebEngageTripRatingSubmittedEvent();

                                // Hide loader
                                displayLoader(false);
                                tripFeedbackSubmitInProgress = false;
                            }

                            private void finishScreen(View v) {
                                finish();
                            }

                            private void openNextScreen(View v) {
                                // POST_PAYMENT takes priority and opens the post-pay screen for
                                // the pending payment booking, while the payment and subscription
                                // actions open the post-payment screen with the full
                                // pending-action JSON. Both use FLAG_ACTIVITY_CLEAR_TOP, which
                                // closes activities above an existing instance of the target, and
                                // then close this screen. With no matching action the screen just
                                // closes.
                                if(pendingActions.contains("POST_PAYMENT")) {
                                    Intent intent = PostPayRideActivity.getStartIntent(RideRatingActivity.this, pendingAction.pendingPaymentBookingId, pickupName, dropName, "Trip_Rating");
                                    if (! (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(fromId) || TextUtils.isEmpty(toId) ) ) {
                                        intent.putExtra("key_route_id",routeId);
                                        intent.putExtra("Key_From_Id",fromId);
                                        intent.putExtra("Key_To_Id",toId);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                    finish();
                                } else if(pendingActions.contains("BOOKING_PAYMENT") || pendingActions.contains("SUBSCRIPTION_RENEW") || pendingActions.contains("SUBSCRIPTION_NEW") || pendingActions.contains("BOOKING_PAYMENT_SUBS")) {
                                            Intent postPaymentIntent = PostPaymentActivity.getPostPaymentIntent(RideRatingActivity.this, pendingActionJson, "Trip_Rating", flow);
                                            if (! (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(fromId) || TextUtils.isEmpty(toId) ) ) {
                                                postPaymentIntent.putExtra("key_route_id",routeId);
                                                postPaymentIntent.putExtra("Key_From_Id",fromId);
                                                postPaymentIntent.putExtra("Key_To_Id",toId);
                                            }
                                            postPaymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(postPaymentIntent);
                                            overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                            finish();
                                } else {
                                    finish();
                                }
                            }
                        }));

        // CleverTap analytics event for the submitted feedback
        try {
            HashMap<String, Object> eventData = new HashMap();
            eventData.put("Booking_Id", bookingId);
            eventData.put("Trip_Rating", rating);
            eventData.put("DP_ID", toId);
            eventData.put("DP_Name", dropName);
            eventData.put("Trip_Feedback", selectedCategory != null ? selectedCategory.name : "NA");
            AnalyticsLogger.getInstance(this).logClevertapEvent("Trip_Feedback_Given", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new reactive BookingService on each call and also stores it in mBookingService;
     * callers use the returned instance.
     */
    BookingService getBookingService() {
        mBookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);

        return mBookingService;
    }

    /**
     * Returns the option for a star value, or null when the fetch hasn't succeeded or stored no
     * option for that value.
     */
    RideFeedbackOptionDTO getFeedbackOption(int rating) {
        return (RideFeedbackOptionDTO) optionsByRating.get(rating);
    }


    /**
     * Closes this screen only when the sub-category screen reports success; any other result
     * leaves the rating screen open so another category can be chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SUB_CATEGORY: {
                if (resultCode == RideFeedbackActivity.RESULT_CODE_FEEDBACK_SUCCESS) {
                    finish();
                }
                break;
            }
        }
    }
}
