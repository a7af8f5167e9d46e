/*
 * Onboarding screen that collects a home and a work address. Tapping either field opens
 * SearchActivity tagged HOME or WORK, and the chosen place returns as a sticky
 * EventSearchResultSelected, which onEvent copies into homeAddress or workAddress. The bottom
 * button validates both addresses, submits them once through setAddresses, stores them in the User
 * locations and goes to BookingActivity from the success dialog. Separately, getOfferData fetches
 * offer text for the info area, and both back and skip jump to BookingActivity in a cleared task.
 */
package app.quarato.in.myapplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.SearchActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.user.ProfileAddress;
import app.quarato.in.v2.models.user.RequestSetInfo;
import app.quarato.in.v2.models.user.ResponseGetUserOffers;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.NotifyOld;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserLocationActivity extends BaseActivity {

    /**
     * Filled only by onEvent; its addressType is fixed to HOME or WORK in onCreate, and both
     * addresses are sent together by setAddresses.
     */
    private ProfileAddress homeAddress;
    private ProfileAddress workAddress;
    private EditText homeInput;
    private EditText workInput;
    /**
     * Call-based service used by getOfferData; setAddresses builds its own reactive service
     * instead.
     */
    private UserService mUserService;
    private TextView infoTitle;
    private TextView infoText;
    private Button bottomButton;
    /**
     * Guards against duplicate submissions. It is cleared when a request starts and restored only
     * on failure, so taps during the request or after success send nothing.
     */
    private boolean doneEnabled;


    @Override
    public void onBackPressed() {
        // Clearing the task makes BookingActivity the only screen, so back never returns into
        // onboarding.
        Intent intent = new Intent(this, BookingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_location);
        initializeToolbar();
        doneEnabled = true;
        mUserService = HttpServiceGenerator.generate(this, UserService.class);
        infoTitle = findViewById(R.id.location_info_title);
        infoText = findViewById(R.id.location_info_text);
        homeInput = findViewById(R.id.location_home_input);
        workInput = findViewById(R.id.location_work_input);
        bottomButton = findViewById(R.id.bottom_button);
        homeAddress = new ProfileAddress();
        homeAddress.addressType = "HOME";
        workAddress = new ProfileAddress();
        workAddress.addressType = "WORK";
        // Starts the asynchronous offer request; the greeting below is set before any response
        // arrives.
        getOfferData();
        // Fallback greeting, kept when the name is empty, has no inner space, or reading the
        // profile throws.
        String personName = "Commuter";
        try {
            String name = User.getInstance(this).getProfile().getName();
            // Only multi-word names are shortened. For example, " First Last " trims to "First
            // Last" and gives "First", while a single word like "First" keeps "Commuter".
            if (!TextUtils.isEmpty(name) && name.trim().contains(" ")) {
                personName = name.trim().split(" ")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoTitle.setText("Hi " + personName);
        attachListeners();
    }

    private void attachListeners() {
        homeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // searchType is echoed back in the result event, and onEvent uses it to decide
                // which address to fill.
                Intent intent = new Intent(UserLocationActivity.this, SearchActivity.class);
                intent.putExtra("googleOnlyResults", true);
                intent.putExtra("disableHome", true);
                intent.putExtra("disableWork", true);
                intent.putExtra("searchType", "HOME");
                intent.putExtra("SCREEN_FROM", "ONBOARD");
                startActivity(intent);
            }
        });
        workInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(UserLocationActivity.this, SearchActivity.class);
                intent.putExtra("googleOnlyResults", true);
                intent.putExtra("disableHome", true);
                intent.putExtra("disableWork", true);
                intent.putExtra("searchType", "WORK");
                intent.putExtra("SCREEN_FROM", "ONBOARD");
                startActivity(intent);
            }
        });
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both addresses present, then not the same spot per
                // Utils.areLocationsSame, then the doneEnabled guard.
                if (TextUtils.isEmpty(homeAddress.address) || TextUtils.isEmpty(workAddress.address)) {
                    NotifyOld.error(UserLocationActivity.this, ErrorMessages.EMPTY_ADDRESS);
                } else {
                    if (Utils.areLocationsSame(homeAddress.lat, homeAddress.lng, workAddress.lat, workAddress.lng)) {
                        NotifyOld.error(UserLocationActivity.this, ErrorMessages.SAME_ADDRESS);
                    } else {
                        if (doneEnabled) {
                            // Cleared before the request starts so a second tap cannot submit
                            // again while this one is in flight.
                            doneEnabled = false;
                            setAddresses();
                        }
                    }
                }
            }
        });
    }


    private void setAddresses() {
        // The request carries both addresses in one list, home first, then work.
        RequestSetInfo info = new RequestSetInfo();
        List<ProfileAddress> addresses = new ArrayList<>();
        addresses.add(homeAddress);
        addresses.add(workAddress);
        info.addressList = addresses;
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);
        displayLoader(true);
        // The subscription is registered with the activity's composite subscriptions. Network
        // scheduling comes from RxUtils.getNetworkSchedulers.
        getCompositeSubscriptions().add(userService.setUserInfo(info).compose(RxUtils.getNetworkSchedulers()).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccess(Object object, String message) {
                displayLoader(false);
                // The same values sent to the server are written into the local User locations and
                // persisted by User.update. doneEnabled stays false, so the form cannot be
                // resubmitted.
                User.getInstance(UserLocationActivity.this).getLocations().setHomeAddress(homeAddress.address);
                User.getInstance(UserLocationActivity.this).getLocations().setHomeLat(homeAddress.lat);
                User.getInstance(UserLocationActivity.this).getLocations().setHomeLng(homeAddress.lng);
                User.getInstance(UserLocationActivity.this).getLocations().setWorkAddress(workAddress.address);
                User.getInstance(UserLocationActivity.this).getLocations().setWorkLat(workAddress.lat);
                User.getInstance(UserLocationActivity.this).getLocations().setWorkLng(workAddress.lng);
                User.update(UserLocationActivity.this);
                // goToBooking is passed as the dialog callback, so navigation happens from the
                // success dialog rather than right away.
                NotifyOld.success(UserLocationActivity.this, 401, "Thank You!", " Home and Work Added successfully", dialog -> goToBooking(dialog));

                try {
                    HashMap<String, String> detailsMap = new HashMap<>();
                    detailsMap.put("Status", "Success");

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(ErrorData errorData) {
                displayLoader(false);
                // Re-enables the button so the user can retry after the error message.
                doneEnabled = true;
                NotifyOld.error(UserLocationActivity.this, errorData.getMessage());
                try {
                    HashMap<String, Object> detailsMap = new HashMap<>();
                    detailsMap.put("Status", "Failure");
                    detailsMap.put("Error_Type", errorData.getCode());
                    detailsMap.put("Error_Message", errorData.getMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));

        try {
            HashMap<String, String> detailsMap = new HashMap<>();
            detailsMap.put("Home_Address", homeAddress.address);
            detailsMap.put("Office_Address", workAddress.address);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog argument is not used. Like back, it clears the task and finishes this screen.
     */
    private void goToBooking(DialogInterface dialog) {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void getOfferData() {
        // Lazily creates the service if it is still null; onCreate normally creates it before the
        // first call.
        if (mUserService == null) {
            mUserService = HttpServiceGenerator.generate(this, UserService.class);
        }
        displayLoader(true);
        Call<ResponseGetUserOffers> call = mUserService
                .getUserOffers();
        call.enqueue(new Callback<ResponseGetUserOffers>() {
            @Override
            public void onResponse(Call<ResponseGetUserOffers> call, Response<ResponseGetUserOffers> response) {
                try {
                    // The body is read only when NetworkUtils accepts the response and the payload
                    // reports success. Empty offer text leaves the existing text in place.
                    if (NetworkUtils.isCallSuccess(UserLocationActivity.this, response)) {
                        ResponseGetUserOffers offerData = response.body();
                        if (offerData.isSuccess()) {
                            if (!TextUtils.isEmpty(offerData.offerText)) {
                                infoText.setText(offerData.offerText);
                            }
                        }
                    }
                    displayLoader(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try so the info text becomes visible even if handling the
                // response throws.
                infoText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ResponseGetUserOffers> call, Throwable t) {
                try {
                    displayLoader(false);
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On network failure the info text is still shown, with whatever text it already
                // had.
                infoText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * EventBus calls this by its onEvent name. Because registration is sticky, a result posted
     * while SearchActivity was in front is delivered when onStart registers again.
     */
    public void onEvent(EventSearchResultSelected e) {
        SearchResult searchResult = e.searchResult;
        // The HOME and WORK branches are independent checks on the same tag; any other tag changes
        // nothing but is still removed below.
        if (e.searchType.equals("HOME")) {
            homeAddress.lat = searchResult.lat;
            homeAddress.lng = searchResult.lng;
            homeAddress.address = searchResult.getDisplayName();
            homeInput.setText(homeAddress.address);
            try {
                HashMap<String, String> detailsMap = new HashMap<>();
                detailsMap.put("Home_Address", homeAddress.address);
                AnalyticsLogger.getInstance(this).logEvent("Home_Address_Entered", detailsMap);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (e.searchType.equals("WORK")) {
            workAddress.lat = searchResult.lat;
            workAddress.lng = searchResult.lng;
            workAddress.address = searchResult.getDisplayName();
            workInput.setText(workAddress.address);
            try {
                HashMap<String, String> detailsMap = new HashMap<>();
                detailsMap.put("Work_Address", workAddress.address);
                AnalyticsLogger.getInstance(this).logEvent("Work_Address_Entered", detailsMap);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Removing the sticky event stops it being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(e);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Skip reuses the back behaviour: it opens BookingActivity in a cleared task and
            // finishes this screen. The analytics log below still runs afterwards.
            onBackPressed();
            try {
                AnalyticsLogger.getInstance(this).logEvent("Address_Skip", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_location, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Wraps the whole skip title in a white ForegroundColorSpan from 0 to its length.
        MenuItem tvSkip = menu.findItem(R.id.action_skip);
        SpannableString s = new SpannableString(tvSkip.getTitle());
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), 0);
        tvSkip.setTitle(s);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so search results are handled only
        // while this screen is started.
        EventBus.getDefault().registerSticky(this);

        try {
            HashMap<String, String> detailsMap = new HashMap<>();
            detailsMap.put("Screen_Title", "Add_Location");
            AnalyticsLogger.getInstance(UserLocationActivity.this).logEvent("Screen_Open", detailsMap);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    private void initializeToolbar() {
        initToolbar(getString(R.string.title_add_locations));
    }

}
