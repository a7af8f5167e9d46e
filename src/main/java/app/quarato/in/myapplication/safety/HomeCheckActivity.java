/*
 * Shows and edits the user's home-check safety setting: it loads the setting from the user
 * service, shows the home address, the toggle and the time-period choice, and sends changes back.
 * Loading runs only once fine-location permission is granted, either at creation or after the
 * permission result. getData fills featureDetails, and prepareViews turns it into views and into
 * the shared homeAddress and timePeriod fields. The toggle listener, the place picker result and
 * the spinner all change those fields, and onSaveClick sends them. After each successful update a
 * sticky EventSafetyFeatureChange is posted for other screens.
 */
package app.quarato.in.myapplication.safety;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.PlacePickerActivity;
import app.quarato.in.myapplication.search.data.PlaceDetails;
import app.quarato.in.myapplication.search.data.PlaceType;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.v2.events.EventSafetyFeatureChange;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.safety.RequestUpdateSafetyFeature;
import app.quarato.in.v2.models.user.safety.SafetyFeatureDetailsDTO;
import app.quarato.in.v2.models.user.safety.SafetyTimePeriodDTO;
import app.quarato.in.v2.models.user.safety.UserAddressDTO;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeCheckActivity extends BaseActivity {

    /**
     * Request code for the place picker; onActivityResult handles a result only when the code
     * matches this value and the result is RESULT_OK.
     */
    public static final int PLACE_PICKER_REQUEST = 109;

    TextView titleView;
    TextView descriptionView;
    TextView dropStopView;
    TextView homeAddressView;
    TextView noDataTitleView;
    TextView noDataMessageView;
    TextView noDataActionView;
    TextView timeTextView;

    View homeAddressContainer;
    View dataContainer;
    View stateToggleContainer;
    View noDataView;
    View enterAddressView;
    View mainDataContainer;
    View disableOverlay;

    Spinner timePeriodSpinner;
    Switch featureToggle;
    Button saveButton;
    /**
     * Address sent on save; its address text is kept encoded with Utils.getEncodedString, while
     * the label shows the readable text.
     */
    UserAddressDTO homeAddress;
    /**
     * Taken from the "featureType" intent extra and sent with every fetch and update request.
     */
    String featureType;
    /**
     * Last loaded server response; prepareViews reads every field it shows from here.
     */
    SafetyFeatureDetailsDTO featureDetails;
    /**
     * Raw list of SafetyTimePeriodDTO; spinner position p maps to index p - 1, because position 0
     * is the "Select Time" placeholder.
     */
    List timePeriodList;
    /**
     * Current period choice, first taken from the server and then replaced by spinner picks;
     * onSaveClick refuses to send while it is null.
     */
    SafetyTimePeriodDTO timePeriod;

    /**
     * Kept in a field so it can be detached and reattached around programmatic setChecked calls.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_check);
        initToolbar();
        titleView = findViewById(R.id.hc_title);
        descriptionView = findViewById(R.id.hc_description);
        dropStopView = findViewById(R.id.hc_drop_stop);
        homeAddressView = findViewById(R.id.hc_home_address);
        noDataActionView = findViewById(R.id.hc_no_data_action);
        noDataTitleView = findViewById(R.id.hc_no_data_title);
        noDataMessageView = findViewById(R.id.hc_no_data_message);
        timeTextView = findViewById(R.id.hc_time_text);
        timePeriodSpinner = findViewById(R.id.hc_time_period_list);
        featureToggle = findViewById(R.id.hc_feature_toggle);
        dataContainer = findViewById(R.id.hc_data_container);
        noDataView = findViewById(R.id.hc_no_data);
        mainDataContainer = findViewById(R.id.hc_main_data_container);
        stateToggleContainer = findViewById(R.id.hc_state_toggle_container);
        saveButton = findViewById(R.id.hc_save);
        disableOverlay = findViewById(R.id.hc_disable_overlay);
        homeAddressContainer = findViewById(R.id.hc_home_address_container);
        enterAddressView = findViewById(R.id.hc_enter_address);
        // Must be read before getData runs, because the fetch request is keyed on it.
        featureType = getIntent().getStringExtra("featureType");
        // Without the permission nothing is fetched; the no-data view asks for it instead, and
        // onRequestPermissionsResult starts the fetch once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getData();//if permission is granted, fetch the data
        } else {
            mainDataContainer.setVisibility(View.GONE);
            noDataTitleView.setText("Allow Location");
            noDataMessageView.setText("Please allow location to opt in for Home Check. This will help us in making sure that you have reached your home location.");
            // The action view is made visible only on this path; the empty-response branch of
            // prepareViews hides it again.
            noDataActionView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.VISIBLE);
        }

        // Each user flip of the toggle sends its own request that sets either enableFeature or
        // disableFeature, never both, along with the feature type.
        checkedChangeListener = (buttonView, isChecked) -> {
            displayLoader(true);
            RequestUpdateSafetyFeature updateSafetyFeature = new RequestUpdateSafetyFeature();
            if (isChecked) {
                updateSafetyFeature.enableFeature = true;
            } else {
                updateSafetyFeature.disableFeature = true;
            }
            updateSafetyFeature.safetyFeatureType = featureType;
            UserService userService = HttpServiceGenerator.generateReactive(HomeCheckActivity.this, UserService.class);
            getCompositeSubscriptions()
                    .add(userService.updateSafetyFeatureDetail(updateSafetyFeature)
                            .compose(RxUtils.getNetworkSchedulers())
                            .subscribe(new ApiSubscriberGeneric() {
                                @Override
                                public void onFailure(ErrorData errorData) {
                                    displayLoader(false);
                                    Notify.with(HomeCheckActivity.this).message(errorData.getMessage())
                                            .show();
                                    //reset the toggle button
                                    featureToggle.setOnCheckedChangeListener(null);
                                    featureToggle.setChecked(false);
                                    featureToggle.setOnCheckedChangeListener(checkedChangeListener);
                                }

                                @Override
                                public void onSuccess(Object o, String title, String message) {
                                    Notify.with(HomeCheckActivity.this).type(Notify.Type.TOAST)
                                            .title(title).message(message).show();
                                    // Drops any earlier sticky event of this class before posting
                                    // a fresh one, so subscribers that register later still see
                                    // that a change happened.
                                    EventBus.getDefault().removeStickyEvent(EventSafetyFeatureChange.class);
                                    EventBus.getDefault().postSticky(new EventSafetyFeatureChange());
                                    // Reloads the details so the overlay, spinner and save button
                                    // match the new server state; prepareViews also hides the
                                    // loader.
                                    getData();
                                    try {
                                        Map<String, Object> eventParams = new HashMap<>();
                                        eventParams.put("Status", isChecked);
                                        AnalyticsLogger.getInstance(HomeCheckActivity.this).logClevertapEvent("Home_Check_Toggled", eventParams);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }));
        };
    }

    /**
     * Shows the loader and fetches the details for featureType; success hands the response to
     * prepareViews, and failure shows a retry layout whose action calls getData again.
     */
    public void getData() {
        displayLoader(true);
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);
        getCompositeSubscriptions()
                .add(userService.getSafetyFeatureDetail(featureType)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriberGeneric() {
                            @Override
                            public void onFailure(ErrorData errorData) {
                                displayLoader(false);
                                showRetryLayout(errorData.getMessage(), this::retryFetch);
                                // Keeps the main container visible on failure, so the retry layout
                                // is shown along with whatever was already there.
                                mainDataContainer.setVisibility(View.VISIBLE);
                            }

                            private void retryFetch(View view) {
                                getData();
                            }

                            // The retry layout is hidden before the views are filled, so a success
                            // after a failed try clears the error.
                            private void showDetails(SafetyFeatureDetailsDTO response, String title, String message) {
                                hideRetryLayout();
                                featureDetails = response;
                                prepareViews(title, message);
                            }

                            @Override
                            public void onSuccess(Object o, String title, String message) {
                                showDetails((SafetyFeatureDetailsDTO) o, title, message);
                            }
                        }));
    }

    /**
     * Fills every view from featureDetails; title and message are used only when the server
     * returned no details.
     */
    public void prepareViews(String title, String message) {
        // An empty response shows the server's title and message, when present, in the no-data
        // view, without the permission action, and hides the main data.
        if (featureDetails == null) {//error scenario
            if (!TextUtils.isEmpty(title))
                noDataTitleView.setText(title);
            if (!TextUtils.isEmpty(message))
                noDataMessageView.setText(message);
            noDataActionView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mainDataContainer.setVisibility(View.GONE);
            return;
        }

        noDataView.setVisibility(View.GONE);
        titleView.setText(featureDetails.title);
        descriptionView.setText(featureDetails.description);
        timeTextView.setText(featureDetails.timeText);
        dropStopView.setText(featureDetails.dropStop);
        // Seeds timePeriod with the saved period, so the spinner preselects it and the save check
        // passes without a new pick.
        timePeriod = featureDetails.timePeriod;
        String encodedAddress;
        if (featureDetails.homeAddress != null) {
            homeAddressContainer.setVisibility(View.VISIBLE);
            enterAddressView.setVisibility(View.GONE);
            // The label shows the decoded text; a decoding failure leaves the raw server text.
            encodedAddress = featureDetails.homeAddress.address;
            try {
                encodedAddress = Utils.getDecodedString(encodedAddress);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            homeAddressView.setText(encodedAddress);

            // homeAddress and featureDetails.homeAddress are the same object, so the encoding
            // below also changes the address inside featureDetails.
            this.homeAddress = featureDetails.homeAddress;
            encodedAddress = this.homeAddress.address;
            try {
                encodedAddress = Utils.getEncodedString(encodedAddress);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            homeAddress.address = encodedAddress;

            // On the first load no listener is attached yet, so showing the server state sends no
            // update request.
            featureToggle.setChecked(featureDetails.featureEnabled);
            featureToggle.setOnCheckedChangeListener(null);
            featureToggle.setOnCheckedChangeListener(checkedChangeListener);
            dataContainer.setVisibility(View.VISIBLE);

            // Disabled with no saved period hides the toggle area; disabled with a saved period
            // shows it under the overlay; enabled shows it without the overlay.
            if (!featureDetails.featureEnabled) {
                if (timePeriod == null) {
                    stateToggleContainer.setVisibility(View.GONE);
                    disableOverlay.setVisibility(View.GONE);
                } else {
                    disableOverlay.setVisibility(View.VISIBLE);
                    stateToggleContainer.setVisibility(View.VISIBLE);
                }
            } else {
                disableOverlay.setVisibility(View.GONE);
                stateToggleContainer.setVisibility(View.VISIBLE);
            }

            // Starts hidden after a load; a different spinner pick or a newly picked address
            // expands it again.
            saveButton.setVisibility(View.GONE);
        } else {
            // Without a saved address only the enter-address prompt is shown; the spinner below is
            // still built.
            homeAddressContainer.setVisibility(View.GONE);
            stateToggleContainer.setVisibility(View.GONE);
            enterAddressView.setVisibility(View.VISIBLE);
        }

        // The spinner is rebuilt only when the server sends periods, and its listener is removed
        // first so changing the adapter and selection does not run the old listener.
        if (featureDetails.timePeriodList != null && featureDetails.timePeriodList.size() > 0) {
            timePeriodSpinner.setOnItemSelectedListener(null);
            this.timePeriodList = featureDetails.timePeriodList;
            List spinnerList = new ArrayList();
            // Placeholder at position 0 shifts each period by one, e.g. list index 1 shows at
            // position 2.
            spinnerList.add("Select Time");
            for (SafetyTimePeriodDTO timePeriodDTO : featureDetails.timePeriodList)
                spinnerList.add(timePeriodDTO.value);
            ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            timePeriodSpinner.setAdapter(adapter);
            if (timePeriod != null) {
                // Looks up the saved period by its display value, so the matching entry is
                // selected.
                int spinnerPosition = adapter.getPosition(timePeriod.value);
                timePeriodSpinner.setSelection(spinnerPosition);
            }
            timePeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking position 3 selects timePeriodList index 2; the save button expands
                    // only when that period's key differs, ignoring case, from the current one and
                    // an address is set.
                    if (position > 0) {
                        SafetyTimePeriodDTO timePeriodDTO = (SafetyTimePeriodDTO) timePeriodList.get(position - 1);
                        // Selecting the already chosen period, as can happen when the spinner
                        // reports its initial selection, leaves the save button as it is.
                        if (timePeriod == null || !timePeriod.safetyTimePeriod.equalsIgnoreCase(timePeriodDTO.safetyTimePeriod)) {
                            timePeriod = timePeriodDTO;
                            if (homeAddress != null && timePeriod != null) {
                                AnimationUtils.expand(saveButton);
                            }
                        }
                    } else {
                        // Choosing the placeholder clears the choice, so onSaveClick will ask for
                        // a time.
                        timePeriod = null;
                        AnimationUtils.collapse(saveButton);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Reached only with details present; it hides the loader started by getData.
        mainDataContainer.setVisibility(View.VISIBLE);
        displayLoader(false);
    }

    /**
     * Treats a latitude or longitude of exactly 0.0, or an empty address, as no address; e.g. lat
     * 12.9 with lng 0.0 gives false.
     */
    private boolean isValidAddress(UserAddressDTO userAddress) {
        return userAddress != null && userAddress.lat.doubleValue() != 0.0
                && userAddress.lng.doubleValue() != 0.0 && userAddress.address != null &&
                userAddress.address.length() > 0;
    }

    /**
     * Shows the readable picked address and expands the save button only if a period is already
     * chosen, then logs the address to analytics.
     */
    private void setHomeAddressView(String homeAddressStr) {
        homeAddressView.setText(homeAddressStr);
        homeAddressContainer.setVisibility(View.VISIBLE);
        enterAddressView.setVisibility(View.GONE);
        if (timePeriod != null)
            AnimationUtils.expand(saveButton);
        try {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("Home_Address", homeAddressStr);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Home_Address_Added", eventParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the place picker for a home place, prefilled with the current address only when
     * isValidAddress passes; the stored text is decoded first because it is kept encoded.
     */
    public void onChangeHomeAddressClick(View view) {
        displayLoader(true);
        Intent intent;
        PlaceDetails selectedPlaceDetails = null;
        if (isValidAddress(homeAddress)) {
            String homeAddress1 = this.homeAddress.address;
            try {
                homeAddress1 = Utils.getDecodedString(homeAddress1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            selectedPlaceDetails = new PlaceDetails(PlaceType.HOME, homeAddress1,
                    homeAddress.lat.doubleValue(), homeAddress.lng.doubleValue(), null, null, null);
        }

        //show picker
        intent = PlacePickerActivity.Companion.getActivityIntent(HomeCheckActivity.this, PlaceType.HOME, selectedPlaceDetails, "Home_Check");
        // The loader is hidden by a one-second timer, not by the picker's result.
        startActivityForResult(intent, PLACE_PICKER_REQUEST);

        //stop loader after 1 sec
        getCompositeSubscriptions().add(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> displayLoader(false)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes, and any result that is not OK, go to the base class.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                PlaceDetails placeDetails = data.getParcelableExtra("Key_Place_Details");
                if (PlaceDetails.CREATOR.isValidPlaceDetails(placeDetails)) {
                    homeAddress = new UserAddressDTO();
                    homeAddress.lat = placeDetails.getLatitude();
                    homeAddress.lng = placeDetails.getLongitude();
                    String addressStr;
                    // A non-blank detailed address is put in front of the main one, e.g. "Flat 4"
                    // and "MG Road" give "Flat 4, MG Road".
                    if (placeDetails.getDetailedAddress() != null && placeDetails.getDetailedAddress().trim().length() > 0) {
                        addressStr = String.format("%s, %s", placeDetails.getDetailedAddress().trim(),
                                placeDetails.getAddress());
                    } else
                        addressStr = placeDetails.getAddress();
                    String encodedAddress;
                    try {
                        encodedAddress = Utils.getEncodedString(addressStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // On encoding failure the plain main address is stored, without the
                        // detailed part.
                        encodedAddress = placeDetails.getAddress();
                    }
                    homeAddress.address = encodedAddress;
                    // The readable text goes to the label, while homeAddress keeps the encoded
                    // form for saving.
                    setHomeAddressView(addressStr);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled, and only a granted first result starts the fetch.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //if allowed, fetch the data
                    getData();
                }
        }
    }

    public void onGrantLocationClick(View view) {
        // Shows an explanation dialog when the platform says a rationale is due; otherwise it asks
        // for the permission directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.showRationaleMessageAsDialog(this, Manifest.permission.ACCESS_FINE_LOCATION,
                    getString(R.string.location_permission_title),
                    getString(R.string.location_search_permission_txt), "Location_Permission_Message", null);
        } else
            PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Checks the period first, then the address, showing a toast for the first one that is
     * missing, and sends both with the feature type.
     */
    public void onSaveClick(View view) {
        if (timePeriod == null) {
            Notify.with(this).message("Please select a time").type(Notify.Type.TOAST)
                    .show();
            return;
        }
        if (homeAddress == null) {
            Notify.with(this).message("Please enter home address").type(Notify.Type.TOAST)
                    .show();
            return;
        }
        displayLoader(true);
        RequestUpdateSafetyFeature updateSafetyFeature = new RequestUpdateSafetyFeature();
        updateSafetyFeature.homeAddress = homeAddress;
        // The period's safetyTimePeriod key is sent, not its display value.
        updateSafetyFeature.timePeriod = timePeriod.safetyTimePeriod;
        updateSafetyFeature.safetyFeatureType = featureType;
        UserService userService = HttpServiceGenerator.generateReactive(HomeCheckActivity.this, UserService.class);
        getCompositeSubscriptions()
                .add(userService.updateSafetyFeatureDetail(updateSafetyFeature)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriberGeneric() {
                            @Override
                            public void onFailure(ErrorData errorData) {
                                displayLoader(false);
                                Notify.with(HomeCheckActivity.this).message(errorData.getMessage())
                                        .show();
                            }

                            @Override
                            public void onSuccess(Object o, String title, String message) {
                                // Both the dialog action and its dismissal reload the details
                                // through getData, which also hides the loader left showing by
                                // this save.
                                Notify.with(HomeCheckActivity.this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                        .title(title).message(message).setActionClickListener(this::onActionClick)
                                        .setDismissListener(this::onDialogDismissed).show();
                                EventBus.getDefault().removeStickyEvent(EventSafetyFeatureChange.class);
                                EventBus.getDefault().postSticky(new EventSafetyFeatureChange());

                                try {
                                    Map<String, Object> eventParams = new HashMap<>();
                                    if (dropStopView != null && dropStopView.getText() != null)
                                        eventParams.put("Drop_Location_Name", dropStopView.getText().toString());
                                    // Logs the encoded address held in homeAddress, not the
                                    // displayed text.
                                    eventParams.put("Home_Address", homeAddress.address);
                                    eventParams.put("Time_To_Reach_Home", timePeriod.safetyTimePeriod);
                                    AnalyticsLogger.getInstance(HomeCheckActivity.this).logClevertapEvent("Home_Check_Details_Saved", eventParams);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            private void onActionClick(View view) {
                                getData();
                            }

                            private void onDialogDismissed(DialogInterface dialogInterface) {
                                getData();
                            }
                        }));

    }

    /**
     * Builds a screen-title parameter map inside a try block, so an exception is printed and does
     * not stop onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("Screen_Title", "Home_Check");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
