/*
 * Shows a server-provided list of safety features and opens the screen for whichever feature the
 * user taps. onCreate maps an optional "page" extra to a pending feature type, then
 * getSafetyOptions requests the checklist. On success prepareViews rebuilds the rows, records
 * whether share-ride and emergency contacts are enabled, and opens the pending feature once if the
 * list contains it. On failure a retry layout is shown that repeats the request. While started,
 * the activity is registered on EventBus for sticky events, so an EventSafetyFeatureChange reloads
 * the list and is then removed.
 */
package app.quarato.in.myapplication.safety;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.events.EventSafetyFeatureChange;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.safety.SafetyCheckListDTO;
import app.quarato.in.v2.models.user.safety.SafetyFeatureDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import rx.Subscription;

public class SafetyCheckListActivity extends BaseActivity {

    public static final String KEY_SHARE_RIDE_AVAILABLE = "shareRide";
    public static final String KEY_EMERGENCY_CONTACT_AVAILABLE = "emergencyContact";
    public static final String KEY_FEATURE_TYPE = "featureType";

    TextView titleView, descriptionView;
    LinearLayout itemsContainer;
    View mainContainer;
    /**
     * Both flags are written only by prepareViews from the last loaded list. They stay false until
     * a load supplies them, and they keep their old value if a later list lacks that feature.
     */
    public boolean isShareRideEnabled = false;
    public boolean isEmergencyContactsEnabled = false;

    public static final String FEATURE_TYPE_SHARE_RIDE_DETAILS = "SHARE_RIDE_DETAILS";

    /**
     * Set only from the "page" extra in onCreate and cleared once prepareViews has opened that
     * feature, so later reloads do not open it again.
     */
    String pendingFeatureType;

    public static final String FEATURE_TYPE_EMERGENCY_CONTACTS = "EMERGENCY_CONTACTS";

    public static final String FEATURE_TYPE_HOME_CHECK = "HOME_CHECK";

    /**
     * Any exception is caught and printed, so an analytics failure cannot abort onCreate;
     * previousScreen is null when the launching intent had no "Key_Previous_Screen" extra.
     */
    private void logScreenOpenEvent(String previousScreen) {
        try {
            HashMap<String, Object> values = new HashMap<>();
            values.put("Screen_Title", "Safety_Zone");
            values.put("Previous_Screen", previousScreen);

            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Screen_Open", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call shows the loader and starts a fresh request, and its subscription is added to the
     * activity's composite subscriptions. Retry and feature-change events call this again, and
     * each call replaces the rows instead of appending.
     */
    public void getSafetyOptions() {
        displayLoader(true);
        final UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);
        Subscription subscription = userService.getSafetyCheckList()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<SafetyCheckListDTO>() {
                    @Override
                    public void onSuccess(SafetyCheckListDTO res, String message) {
                        onCheckListLoaded(res, message);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        // mainContainer is made visible even on failure, so the first failed load
                        // shows an empty list next to the retry layout.
                        displayLoader(false);
                        // The retry click repeats the whole request, including showing the loader
                        // again.
                        showRetryLayout(error.getMessage(), view -> onRetryClicked(view));
                        mainContainer.setVisibility(View.VISIBLE);
                    }

                    private void onRetryClicked(View view) {
                        getSafetyOptions();
                    }

                    private void onCheckListLoaded(SafetyCheckListDTO res, String message) {
                        // The loader and any earlier retry layout are cleared before the rows are
                        // rebuilt.
                        displayLoader(false);
                        hideRetryLayout();
                        prepareViews(res);
                    }
                });

        getCompositeSubscriptions().add(subscription);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_check_list);

        // A title extra that is present but empty falls back to the default safety-check title.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initToolbar(getIntent().getStringExtra("title"));
        } else {
            initToolbar(getString(R.string.title_safety_check));
        }

        titleView = (TextView) findViewById(R.id.scl_title);
        descriptionView = (TextView) findViewById(R.id.scl_description);
        itemsContainer = (LinearLayout) findViewById(R.id.scl_items_container);
        mainContainer = findViewById(R.id.scl_main_container);
        // The container stays hidden until the first request succeeds or fails.
        mainContainer.setVisibility(View.GONE);

        if (getIntent().hasExtra("page")) {
            String pageKey = getIntent().getStringExtra("page");
            // Short page keys map to feature types: "ec" to emergency contacts, "dr" to share-ride
            // details and "hc" to home check. Any other key leaves pendingFeatureType null, so
            // nothing opens on its own.
            if (!TextUtils.isEmpty(pageKey)) {
                switch (pageKey) {
                    case "ec":
                        pendingFeatureType = FEATURE_TYPE_EMERGENCY_CONTACTS;
                        break;
                    case "dr":
                        pendingFeatureType = FEATURE_TYPE_SHARE_RIDE_DETAILS;
                        break;
                    case "hc":
                        pendingFeatureType = FEATURE_TYPE_HOME_CHECK;
                        break;
                }
            }
        }
        String prevScreen = getIntent().getStringExtra("Key_Previous_Screen");
        getSafetyOptions();
        logScreenOpenEvent(prevScreen);
    }

    /**
     * Removing the sticky event after reloading stops registerSticky in the next onStart from
     * delivering it again and triggering another reload.
     */
    public void onEvent(EventSafetyFeatureChange data) {
        getSafetyOptions();
        EventBus.getDefault().removeStickyEvent(data);
    }

    /**
     * The switch compares exact constant values, so an unknown type does nothing and a null type
     * throws. Callers here pass only the constants, or pendingFeatureType, which is non-null
     * whenever it is used.
     */
    public void onFeatureSelected(String featureType) {
        switch (featureType) {
            case FEATURE_TYPE_SHARE_RIDE_DETAILS:
                // Only share-ride passes both enabled flags, so they must already be set by
                // prepareViews before this runs.
                Intent intent = new Intent(this, AddContactsActivity.class);
                intent.putExtra(KEY_EMERGENCY_CONTACT_AVAILABLE, isEmergencyContactsEnabled);
                intent.putExtra(KEY_SHARE_RIDE_AVAILABLE, isShareRideEnabled);
                intent.putExtra(KEY_FEATURE_TYPE, FEATURE_TYPE_SHARE_RIDE_DETAILS);
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                break;
            case FEATURE_TYPE_EMERGENCY_CONTACTS:
                Intent emergencyintent = new Intent(this, AddContactsActivity.class);
                emergencyintent.putExtra(KEY_FEATURE_TYPE, FEATURE_TYPE_EMERGENCY_CONTACTS);
                startActivity(emergencyintent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                break;
            case FEATURE_TYPE_HOME_CHECK:
                Intent homeIntent = new Intent(this, HomeCheckActivity.class);
                homeIntent.putExtra(KEY_FEATURE_TYPE, FEATURE_TYPE_HOME_CHECK);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With sticky registration, a change event posted while this screen was stopped (for
        // example from a launched feature screen) is delivered on return and reloads the list.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with registration in onStart, so events are not delivered
        // while the screen is not started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: pendingFeatureType is "EMERGENCY_CONTACTS" and the types are "SHARE_RIDE_DETAILS"
     * then "emergency_contacts". The second row matches ignoring case, so autoEventSet becomes
     * true. After the loop AddContactsActivity opens for emergency contacts and the pending type
     * is cleared.
     */
    public void prepareViews(SafetyCheckListDTO data) {
        boolean autoEventSet = false;
        // The container is cleared first because this runs again on every reload.
        itemsContainer.removeAllViews();
        titleView.setText(data.title);
        descriptionView.setText(data.description);
        // A null or empty feature list leaves no rows and skips the auto-open, so
        // pendingFeatureType is kept for a later reload.
        if (data.safetyFeatures != null && data.safetyFeatures.size() > 0) {
            for (SafetyFeatureDTO featureDTO : data.safetyFeatures) {
                View listItem = LayoutInflater.from(this)
                        .inflate(R.layout.list_item_safety_check_list, itemsContainer, false);

                TextView itemTitle = (TextView) listItem.findViewById(R.id.scl_item_title);
                TextView itemText = (TextView) listItem.findViewById(R.id.scl_item_text);
                ImageView itemIcon = (ImageView) listItem.findViewById(R.id.scl_item_icon);
                TextView itemStateEnabled = (TextView) listItem.findViewById(R.id.scl_item_state_enabled);
                TextView itemStateDisabled = (TextView) listItem.findViewById(R.id.scl_item_state_disabled);

                itemTitle.setText(featureDTO.title);
                itemText.setText(featureDTO.description);

                if (featureDTO.isEnabled) {
                    itemStateEnabled.setVisibility(View.VISIBLE);
                    itemStateDisabled.setVisibility(View.GONE);
                } else {
                    itemStateEnabled.setVisibility(View.GONE);
                    itemStateDisabled.setVisibility(View.VISIBLE);
                }

                // The three type checks are independent and ignore case, and featureDTO.type must
                // be non-null. A type matching none still gets a row, but with no icon set and no
                // click listener.
                if (featureDTO.type.equalsIgnoreCase(FEATURE_TYPE_SHARE_RIDE_DETAILS)) {
                    itemIcon.setImageResource(R.drawable.ic_daily_reminder_icon);
                    isShareRideEnabled = featureDTO.isEnabled;
                    listItem.setOnClickListener(view ->
                            onFeatureSelected(FEATURE_TYPE_SHARE_RIDE_DETAILS));
                }

                if (featureDTO.type.equalsIgnoreCase(FEATURE_TYPE_EMERGENCY_CONTACTS)) {
                    itemIcon.setImageResource(R.drawable.ic_emergency_contacts);
                    isEmergencyContactsEnabled = featureDTO.isEnabled;
                    listItem.setOnClickListener(view ->
                            onFeatureSelected(FEATURE_TYPE_EMERGENCY_CONTACTS));
                }

                if (featureDTO.type.equalsIgnoreCase(FEATURE_TYPE_HOME_CHECK)) {
                    itemIcon.setImageResource(R.drawable.ic_home_check);
                    listItem.setOnClickListener(view ->
                            onFeatureSelected(FEATURE_TYPE_HOME_CHECK));
                }

                itemsContainer.addView(listItem);
                // The match is only recorded here. Opening is deferred until every row is added
                // and both enabled flags reflect the full list.
                if (pendingFeatureType != null && pendingFeatureType.equalsIgnoreCase(featureDTO.type)) {
                    autoEventSet = true;
                }
            }

            if (autoEventSet) {
                onFeatureSelected(pendingFeatureType);
                pendingFeatureType = null;
            }
        }
        // Shown whether or not any features arrived.
        mainContainer.setVisibility(View.VISIBLE);
    }


}
