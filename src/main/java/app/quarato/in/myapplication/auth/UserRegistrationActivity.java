/*
 * Runs a three-page profile wizard: personal details, then a home place, then a work place, hosted
 * in a pager that cannot be swiped. In the registration flow the pages start empty, and the final
 * work place triggers a registration call, a local profile update, a metadata fetch and then a
 * move to the booking screen. In the confirmation flow the metadata is fetched first, its values
 * prefill the fields, and only then is the pager built; the final step posts the edited info
 * instead. Fragment callbacks write into shared fields on the activity, and the network methods
 * read those fields when they build their requests.
 */
package app.quarato.in.myapplication.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.search.PlacePickerFragment;
import app.quarato.in.myapplication.search.data.PlaceDetails;
import app.quarato.in.myapplication.search.data.PlaceType;
import app.quarato.in.ui.NonSwipeableViewPager;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.GeoLocation;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.RequestConfirmRegistration;
import app.quarato.in.v2.models.auth.ResponseConfirmRegistration;
import app.quarato.in.v2.models.user.Address;
import app.quarato.in.v2.models.user.ProfileAddress;
import app.quarato.in.v2.models.user.RequestSetInfo;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v3.common.extensions.ExtensionsKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives callbacks from the three pages and keeps the shared user data that the pages read when
 * they are created and that the network requests read when they are sent.
 */
public class UserRegistrationActivity extends BaseActivity implements
        UserRegistrationFirstFragment.OnFragmentInteractionListener,
        UserRegistrationSecondFragment.OnFragmentInteractionListener,
        PlacePickerFragment.OnFragmentInteractionListener {

    private static final String TAG = "UsrRegActivity";
    // UI Components
    private NonSwipeableViewPager viewPager;
    /**
     * Top progress bar; its gradient view is re-anchored for each page by the setTopBarGradient
     * methods.
     */
    private ConstraintLayout topBarCL;
    private ImageView topBarProgressIcon1, topBarProgressIcon2;
    private ImageView backButton;
    /**
     * Overlay shown only when the metadata fetch fails in the confirmation flow; it holds the
     * icon, message and button below.
     */
    private View retryLayout;
    private ImageView retryIcon;
    private TextView retryMessage;
    private Button retryButton;

    //User Data variables
    private String name;
    /**
     * Prefilled from intent extras or from server metadata, and overwritten by the first page's
     * callback.
     */
    private String gender;
    private String emailId;
    private String phoneNumber;
    /**
     * Only replaced by the first page when isAutoReferral is false.
     */
    private String referralCode;
    /**
     * True when a referral code came in the intent or the source is 2, so the user's typed code is
     * then ignored.
     */
    private boolean isAutoReferral;
    /**
     * Passed to the first page; it is true only for the registration flow.
     */
    private boolean isNewUser;
    /**
     * PlaceDetails drive the requests and prefill the place pickers, while Address copies are kept
     * separately from the pickers and fragment callbacks.
     */
    private PlaceDetails homeDetails, workDetails;
    private Address homeAddress, workAddress;
    /**
     * Login source from the intent; isSsoLogin and logErrorEvent compare it with fixed values.
     */
    private int source;
    private int flow;
    /**
     * Chooses which request the last page sends and which place types the pickers get; onCreate
     * treats a missing flow extra as data confirmation.
     */
    public static final int FLOW_TYPE_USER_REGISTRATION = 1;
    public static final int FLOW_TYPE_USER_DATA_CONFIRMATION = 2;

    /**
     * Builds the launch intent; only these three extras are set here, so the name, gender and
     * referral code read in onCreate stay null unless a caller adds them.
     */
    public static Intent getUserRegistrationIntent(Context context, String phoneNum, int source, int flow) {
        Intent intent = new Intent(context, UserRegistrationActivity.class);
        intent.putExtra("Key_Phone_Number", phoneNum);
        intent.putExtra("Source", source);
        intent.putExtra("flow", flow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        Intent intent = getIntent();
        // A missing flow extra defaults to the confirmation flow, which loads server data before
        // it shows any page.
        flow = intent.getIntExtra("flow", FLOW_TYPE_USER_DATA_CONFIRMATION);
        source = intent.getIntExtra("Source", 0);
        phoneNumber = intent.getStringExtra("Key_Phone_Number");
        name = intent.getStringExtra("key_name");
        gender = intent.getStringExtra("Key_Gender");
        referralCode = intent.getStringExtra("Key_Referral_Code");
        // Auto referral applies when a referral code is present or the source counts as SSO, which
        // locks the referral code for the rest of the wizard.
        isAutoReferral = !TextUtils.isEmpty(referralCode) || isSsoLogin(source);
        viewPager = findViewById(R.id.usr_reg_view_pager);
        topBarCL = findViewById(R.id.usr_reg_top_bar);
        topBarProgressIcon1 = findViewById(R.id.usr_reg_top_bar_arrow1);
        topBarProgressIcon2 = findViewById(R.id.usr_reg_top_bar_arrow2);
        backButton = findViewById(R.id.usr_reg_back_button);
        retryLayout = findViewById(R.id.usr_reg_retry_layout);
        retryIcon = retryLayout.findViewById(R.id.retry_icon);
        retryMessage = retryLayout.findViewById(R.id.retry_message);
        retryButton = retryLayout.findViewById(R.id.retry_button);
        // The confirmation flow delays building the pager until the metadata has arrived, so the
        // pages are created with the fetched values; passing null means no welcome popup data is
        // carried.
        if (FLOW_TYPE_USER_DATA_CONFIRMATION == flow) {
            isNewUser = false;
            getUserMetadata(null);
        } else {
            isNewUser = true;
            setPagerAdapter();
        }

        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Supplies the three pages; each fragment is built from the activity fields as they stand when
     * the pager asks for it, so values set later do not reach an existing fragment.
     */
    private class RegistrationPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at 3 to match the cases in getItem; raising it without adding a case would return
         * null for the new page.
         */
        final int pageCount;

        RegistrationPagerAdapter(FragmentManager fm) {
            super(fm);
            pageCount = 3;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return UserRegistrationFirstFragment.newInstance(referralCode, isAutoReferral, name, gender, phoneNumber, flow, isNewUser, emailId);
                case 1:
                    // Registration uses the sign-up place types, and any other flow uses the plain
                    // types; both lead to the same branch in onPlacePickerActionClick.
                    return PlacePickerFragment.newInstance((flow == FLOW_TYPE_USER_REGISTRATION) ? PlaceType.HOME_SIGN_UP : PlaceType.HOME, homeDetails);
                case 2:
                    return PlacePickerFragment.newInstance((flow == FLOW_TYPE_USER_REGISTRATION) ? PlaceType.WORK_SIGN_UP : PlaceType.WORK, workDetails);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * Keeps one page on each side of the current page alive, so moving to a neighbour does not
     * recreate its fragment from the fields.
     */
    private void setPagerAdapter() {
        RegistrationPagerAdapter pagerAdapter = new RegistrationPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void navigateToSecondScreen(String name, String gender, String referralCode, String emailId) {
        this.name = name;
        this.gender = gender;
        this.emailId = emailId;
        if (!isAutoReferral)
            this.referralCode = referralCode;
        goToSecondFragment();
    }

    @Override
    public void backToHomeLocation(Address workAddress) {
        Log.v(TAG, "backToHomeLocation");
        goToSecondFragment();
        if (workAddress != null)
            this.workAddress = new Address(workAddress);
    }

    @Override
    public void navigateToWorkLocation(Address homeAddress) {
        Log.v(TAG, "navigateToWorkLocation");
        if (homeAddress != null) {
            this.homeAddress = new Address(homeAddress);
            goToThirdFragment();
        } else
            Notify.with(this).type(Notify.Type.TOAST).message(getString(R.string.user_registration_home_location_mandatory)).show();
    }

    @Override
    public void backToPersonalDetails(Address homeAddress) {
        Log.v(TAG, "backToPersonalDetails");
        goToFirstFragment();
        if (homeAddress != null)
            this.homeAddress = new Address(homeAddress);
    }

    @Override
    public void registerUser(Address workAddress) {
        Log.v(TAG, "registerUser");
        if (workAddress != null) {
            this.workAddress = new Address(workAddress);
            if (FLOW_TYPE_USER_REGISTRATION == flow) {
                registerNewUser();
            } else {
                sendUserInfo();
            }
        } else
            Notify.with(this).type(Notify.Type.TOAST).message(getString(R.string.user_registration_work_location_mandatory)).show();
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 1) {
            goToFirstFragment();
        } else if (viewPager.getCurrentItem() == 2) {
            goToSecondFragment();
        } else
            super.onBackPressed();
    }

    private void goToFirstFragment() {
        viewPager.setCurrentItem(0, true);
        setTopBarGradientForFirstFragment();
    }

    private void goToSecondFragment() {
        viewPager.setCurrentItem(1, true);
        setTopBarGradientForSecondFragment();
    }

    private void goToThirdFragment() {
        viewPager.setCurrentItem(2, true);
        setTopBarGradientForThirdFragment();
    }

    /**
     * Each gradient method clones the bar's current constraints, moves the right edge of the
     * gradient, and applies the result; page 1 ends at the first guideline, page 2 at the second,
     * and page 3 at the parent's right edge.
     */
    private void setTopBarGradientForFirstFragment() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(topBarCL);
        constraintSet.connect(R.id.usr_reg_top_bar_gradient, ConstraintSet.RIGHT, R.id.usr_reg_top_bar_guideline1, ConstraintSet.LEFT);
        constraintSet.applyTo(topBarCL);
        // The arrow icon with primary marks the next step: arrow 1 on page 1, arrow 2 on page 2,
        // and neither on page 3.
        topBarProgressIcon1.setImageResource(R.drawable.ic_progress_arrow_white_with_primary);
        topBarProgressIcon2.setImageResource(R.drawable.ic_progress_arrow_white);
    }

    private void setTopBarGradientForSecondFragment() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(topBarCL);
        constraintSet.connect(R.id.usr_reg_top_bar_gradient, ConstraintSet.RIGHT, R.id.usr_reg_top_bar_guideline2, ConstraintSet.LEFT);
        constraintSet.applyTo(topBarCL);
        topBarProgressIcon1.setImageResource(R.drawable.ic_progress_arrow_white);
        topBarProgressIcon2.setImageResource(R.drawable.ic_progress_arrow_white_with_primary);
    }

    private void setTopBarGradientForThirdFragment() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(topBarCL);
        constraintSet.connect(R.id.usr_reg_top_bar_gradient, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.applyTo(topBarCL);
        topBarProgressIcon1.setImageResource(R.drawable.ic_progress_arrow_white);
        topBarProgressIcon2.setImageResource(R.drawable.ic_progress_arrow_white);
    }

    /**
     * Sends the sign-up request from the stored fields; homeDetails and workDetails are
     * dereferenced directly, so both must be set before this runs, and the loader stays visible
     * until getUserMetadata finishes.
     */
    private void registerNewUser() {
        displayLoader(true);
        AuthService authService = HttpServiceGenerator.generateReactive(this, AuthService.class);
        RequestConfirmRegistration request = new RequestConfirmRegistration();
        request.name = name;
        request.gender = gender;
        request.emailId = emailId;
        request.homeLat = homeDetails.getLatitude();
        request.homeLng = homeDetails.getLongitude();
        // The same address is passed as both arguments; the result is kept final so the success
        // callback can store the same text locally.
        final String homeAddress = app.quarato.in.v2.utils.Utils.getEncodedStringWithFallback(homeDetails.getAddress(), homeDetails.getAddress());
        request.homeLocation = homeAddress;
        // The detailed address is only added when it is not empty; if encoding throws, the stack
        // trace is printed and the request goes out without it.
        if (!TextUtils.isEmpty(homeDetails.getDetailedAddress()))
            try {
                request.homeAddress = app.quarato.in.v2.utils.Utils.getEncodedString(homeDetails.getDetailedAddress());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        request.workLat = workDetails.getLatitude();
        request.workLng = workDetails.getLongitude();
        final String workAddress = app.quarato.in.v2.utils.Utils.getEncodedStringWithFallback(workDetails.getAddress(), workDetails.getAddress());
        request.workLocation = workAddress;
        if (!TextUtils.isEmpty(workDetails.getDetailedAddress()))
            try {
                request.workAddress = app.quarato.in.v2.utils.Utils.getEncodedString(workDetails.getDetailedAddress());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        // An empty referral code leaves referId unset instead of sending an empty value.
        if (!TextUtils.isEmpty(referralCode))
            request.referId = referralCode;
        getCompositeSubscriptions().add(authService.confirmRegistration(request)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<ResponseConfirmRegistration>() {
                    @Override
                    public void onSuccess(ResponseConfirmRegistration responseObj, String message, String responseCode) {
                        // The local profile is saved first; the metadata fetch then decides
                        // between the welcome popup and the home screen.
                        updateUserData(homeAddress, workAddress);
                        getUserMetadata(responseObj);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        // On failure the user stays on the work page with the error shown, so
                        // submitting again resends the whole request.
                        displayLoader(false);
                        Notify.with(UserRegistrationActivity.this).message(error.getMessage()).show();
                        logErrorEvent(error);
                    }
                }));
    }

    /**
     * Writes the submitted values into the User singleton; the address arguments are the encoded
     * strings sent to the server, not the raw picker text.
     */
    private void updateUserData(String homeAddress, String workAddress) {
        User.getInstance(this).getProfile().setName(name);
        User.getInstance(this).getProfile().setEmail(emailId);
        User.getInstance(this).getProfile().setGender(gender);
        User.Locations locations = User.getInstance(this).getLocations();
        locations.setHomeLat(homeDetails.getLatitude());
        locations.setHomeLng(homeDetails.getLongitude());
        locations.setHomeAddress(homeAddress);
        locations.setWorkLat(workDetails.getLatitude());
        locations.setWorkLng(workDetails.getLongitude());
        locations.setWorkAddress(workAddress);
        User.getInstance(this).setLocations(locations);
        if (!TextUtils.isEmpty(referralCode))
            User.getInstance(this).setSignupReferralCode(referralCode);
        // The user is marked logged in for both flows before User.update saves the profile.
        User.getInstance(this).setLoggedIn(true);
        // Only a new registration resets the app state and turns on all the feature hints and the
        // event flag, then calls registerIntercomUser; the confirmation flow just saves.
        if (FLOW_TYPE_USER_REGISTRATION == flow) {
            User.AppStateInfo appStateInfo = new User.AppStateInfo();
            appStateInfo.newUser = true;
            appStateInfo.routeExplorationShown = false;
            User.getInstance(this).setAppStateInfo(appStateInfo);
            User.FeatureAssistance featureAssistance = new User.FeatureAssistance();
            featureAssistance.bookingLocationDetailsCard = true;
            featureAssistance.boardingPass = true;
            featureAssistance.getDirections = true;
            featureAssistance.subscriptionTnC = true;
            featureAssistance.bookingBottomSheet = true;
            featureAssistance.trackBelnorenPickUpMarker = true;
            featureAssistance.referralEarnings = true;
            User.getInstance(this).setFeatureAssistance(featureAssistance);
            User.IntercomEvent intercomEvent = new User.IntercomEvent();
            intercomEvent.logFoundRouteEvent = true;
            User.getInstance(this).setIntercomEvent(intercomEvent);
            User.update(this);
            User.registerIntercomUser(this);
        } else
            User.update(this);
    }

    /**
     * Sends the edited profile as a list with a HOME and a WORK entry; any detailed address is put
     * in front of the encoded address, so "Flat 4" and "Main St" become "Flat 4, Main St".
     */
    private void sendUserInfo() {
        displayLoader(true);
        RequestSetInfo request = new RequestSetInfo();
        request.name = name;
        request.gender = gender;
        request.email = emailId;
        List<ProfileAddress> addressList = new ArrayList<>();
        ProfileAddress homeProfileAddress = new ProfileAddress();
        homeProfileAddress.addressType = "HOME";
        homeProfileAddress.lat = homeDetails.getLatitude();
        homeProfileAddress.lng = homeDetails.getLongitude();
        final String homeAddress = app.quarato.in.v2.utils.Utils.getEncodedStringWithFallback(homeDetails.getAddress(), homeDetails.getAddress());
        homeProfileAddress.address = homeAddress;
        if (!TextUtils.isEmpty(homeDetails.getDetailedAddress()))
            homeProfileAddress.address = homeDetails.getDetailedAddress() + ", " + homeProfileAddress.address;
        addressList.add(homeProfileAddress);
        ProfileAddress workProfileAddress = new ProfileAddress();
        workProfileAddress.addressType = "WORK";
        workProfileAddress.lat = workDetails.getLatitude();
        workProfileAddress.lng = workDetails.getLongitude();
        final String workAddress = app.quarato.in.v2.utils.Utils.getEncodedStringWithFallback(workDetails.getAddress(), workDetails.getAddress());
        workProfileAddress.address = workAddress;
        if (!TextUtils.isEmpty(workDetails.getDetailedAddress()))
            workProfileAddress.address = workDetails.getDetailedAddress() + ", " + workProfileAddress.address;
        addressList.add(workProfileAddress);
        request.addressList = addressList;
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);

        // Success saves the profile locally, refreshes the analytics profile and opens the booking
        // screen; failure only hides the loader and shows the message, so the user can submit
        // again.
        getCompositeSubscriptions().add(userService.setUserInfo(request).compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<Object>() {
                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        Notify.with(UserRegistrationActivity.this).message(error.getMessage()).show();
                    }

                    @Override
                    public void onSuccess(Object responseObj, String message, String responseCode) {
                        updateUserData(homeAddress, workAddress);
                        setAnalyticsProfile();
                        proceedToHomeScreen();
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Analytics errors are printed and recorded in Crashlytics but never stop the flow that called
     * this method.
     */
    private void setAnalyticsProfile() {
        try {
            AnalyticsLogger.getInstance(this).updatePeopleProfiles();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Loads server-side user metadata and merges it into the User singleton; the registration
     * response is only passed along so goToNextScreen can choose the popup.
     */
    private void getUserMetadata(final ResponseConfirmRegistration responseConfirmRegistration) {
        displayLoader(true);
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);

        getCompositeSubscriptions().add(userService.getUserMetaData().compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<ResponseUserMetaData>() {
                    @Override
                    public void onSuccess(ResponseUserMetaData responseObj, String message, String responseCode) {
                        User.getInstance(UserRegistrationActivity.this).updateUserDataWith(responseObj, UserRegistrationActivity.this);
                        // After registration, the next screen is chosen from the registration
                        // response; in confirmation, the retry overlay is removed and the fetched
                        // data prefills a newly built pager, followed by the returning-user sheet.
                        if (FLOW_TYPE_USER_REGISTRATION == flow) {
                            goToNextScreen(responseConfirmRegistration);
                        } else if (FLOW_TYPE_USER_DATA_CONFIRMATION == flow) {
                            removeRetryLayout();
                            setUserData(responseObj);
                            setPagerAdapter();
                            setAnalyticsProfile();
                            showReturningUserBottomSheet();
                        }
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        // A metadata failure after registration does not block the user, who still
                        // continues to the next screen; in confirmation there is no data to show
                        // yet, so a retry overlay appears.
                        if (FLOW_TYPE_USER_REGISTRATION == flow) {
                            setAnalyticsProfile();
                            goToNextScreen(responseConfirmRegistration);
                        } else if (FLOW_TYPE_USER_DATA_CONFIRMATION == flow)
                            retryUserMetadata(error, responseConfirmRegistration);
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Copies the metadata into the wizard fields; when the address list has several entries of the
     * same type, the last one wins, and types other than HOME and WORK are ignored.
     */
    private void setUserData(ResponseUserMetaData responseObj) {
        this.name = responseObj.name;
        this.gender = responseObj.gender;
        this.emailId = responseObj.email;
        List<Address> addresses = responseObj.addresses;
        // With no addresses the place fields stay as they were, so the pickers open without a
        // preset place.
        if (addresses != null && addresses.size() > 0) {
            for (Address address : responseObj.addresses) {
                if ("HOME".equals(address.addressType)) {
                    this.homeAddress = address;
                    this.homeDetails = new PlaceDetails(PlaceType.HOME, address.address, address.lat, address.lng, address.detailedAddress, null, null);

                } else if ("WORK".equals(address.addressType)) {
                    this.workAddress = address;
                    this.workDetails = new PlaceDetails(PlaceType.WORK, address.address, address.lat, address.lng, address.detailedAddress, null, null);
                }
            }
        }
    }

    /**
     * Picks a network-specific icon and message when the error code counts as a network error,
     * otherwise the generic ones; retrying repeats the same fetch with the same registration
     * response.
     */
    private void retryUserMetadata(ErrorData error, final ResponseConfirmRegistration responseConfirmRegistration) {
        int icon = R.drawable.ic_empty_feed_sad;
        String message = getString(R.string.profile_data_error_message_generic);
        if (app.quarato.in.v2.utils.Utils.isNetworkError(error.getCode())) {
            icon = R.drawable.ic_no_internet;
            message = getString(R.string.profile_data_error_message_network);
        }
        displayRetryLayout(message, icon, v -> getUserMetadata(responseConfirmRegistration));
    }

    /**
     * Replaces the retry button's listener each time, so one tap always runs the latest retry
     * action; the back button is shown so the user can leave.
     */
    private void displayRetryLayout(String message, @DrawableRes int resId, @NonNull View.OnClickListener retryListener) {
        retryIcon.setImageResource(resId);
        retryMessage.setText(message);
        retryButton.setOnClickListener(retryListener);
        retryLayout.setVisibility(View.VISIBLE);
        showBackButton();
    }

    /**
     * Hides the back button too, so the wizard's own back arrow is only visible while the retry
     * overlay is shown.
     */
    private void removeRetryLayout() {
        retryLayout.setVisibility(View.GONE);
        hideBackButton();
    }

    private void hideBackButton(){
        backButton.setVisibility(View.GONE);
    }
    private void showBackButton(){
        backButton.setVisibility(View.VISIBLE);
    }
    /**
     * Only the value 2 counts as SSO.
     */
    private boolean isSsoLogin(int logInMode) {
        return 2 == logInMode;
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("Screen_Title", "Authentication_Details");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the task so the booking screen becomes the only activity, and back cannot return to
     * the wizard; the custom animation must follow startActivity.
     */
    void proceedToHomeScreen() {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the Got it button is the only way to the home screen.
     */
    void showWelcomePopup(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The view is inflated with no parent because AlertDialog attaches it; when inflation
        // returns null, the fields are skipped and the dialog still shows.
        View dialogview = getLayoutInflater().inflate(R.layout.popup_welcome_offer, null);
        if (dialogview != null) {
            ImageView image = dialogview.findViewById(R.id.pwo_image);
            image.setImageResource(R.drawable.art_welcome_popup);

            TextView popupTitle = dialogview.findViewById(R.id.pwo_title);
            popupTitle.setText(title);

            Spannable spannable = app.quarato.in.v2.utils.Utils.formatTextStyle(message, Typeface.BOLD);
            TextView popupMessage = dialogview.findViewById(R.id.pwo_text);
            popupMessage.setText(spannable);
        }
        builder.setCancelable(false);
        builder.setView(dialogview)
                .setPositiveButton("Got it", (dialog, which) -> {
                    dialog.dismiss();
                    proceedToHomeScreen();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The button exists only after show(), so its colour is set after the dialog is shown.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(ContextCompat.getColor(this, R.color.app_primary));
    }

    /**
     * The returning-user sheet is shown as non-cancellable after the prefilled pager is built.
     */
    private void showReturningUserBottomSheet() {
        DialogFragment fragment = new ReturningUserBottomSheetFragment();
        fragment.show(getSupportFragmentManager(), "ReturningUserWelcomeDialog");
        fragment.setCancelable(false);
    }

    /**
     * The popup needs both a title and a text; a null response, as in the confirmation flow, or
     * either field empty goes straight to the home screen.
     */
    private void goToNextScreen(ResponseConfirmRegistration responseConfirmRegistration) {
        if (responseConfirmRegistration != null && !TextUtils.isEmpty(responseConfirmRegistration.title) && !TextUtils.isEmpty(responseConfirmRegistration.text))
            showWelcomePopup(responseConfirmRegistration.title, responseConfirmRegistration.text);
        else
            proceedToHomeScreen();
    }

    /**
     * Logs a place-entry analytics event; the city and locality come from the place itself when
     * both are present, otherwise from a reverse lookup of its coordinates, and any exception is
     * printed so analytics cannot break the wizard.
     */
    private void logLocationEnteredEvent(String eventName, PlaceDetails details, LinkedHashSet <String> source) {
        try {
            String locality, city;
            if (details.getCity() != null && details.getLocality() != null) {
                city = details.getCity();
                locality = details.getLocality();
            } else {
                GeoLocation geoLocation = Utils.getLocationDetailsFromLatLng(getApplicationContext(), details.getLatitude(), details.getLongitude());
                locality = geoLocation.getLocality();
                city = geoLocation.getCity();
            }
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("Flow", details.getPlaceType().getId());
            // Only the exact home event name gets the Home_ keys; any other name is logged with
            // Office_ keys.
            if (eventName.equals("Home_Address_Entered_Signup")) {
                // The picker's source set, when given, is joined into one comma-separated value.
                if(source != null)
                {
                    eventAttributes.put("Source", ExtensionsKt.printCommaSeparated(source));
                }
                eventAttributes.put("Home_Latitude", details.getLatitude());
                eventAttributes.put("Home_Longitude", details.getLongitude());
                eventAttributes.put("Home_Locality", locality);
                eventAttributes.put("Home_City", city);
            } else {
                if(source!=null)
                {
                    eventAttributes.put("Source", ExtensionsKt.printCommaSeparated(source));
                }
                eventAttributes.put("Office_Latitude", details.getLatitude());
                eventAttributes.put("Office_Longitude", details.getLongitude());
                eventAttributes.put("Office_Locality", locality);
                eventAttributes.put("Office_City", city);
            }
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent(eventName, eventAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logErrorEvent(ErrorData errorData) {
        try {
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("Event", "Auth_User_Register");
            eventAttributes.put("Error_Type", errorData.getCode());
            eventAttributes.put("Error_Message", errorData.getMessage());
            eventAttributes.put("Access_Source", (source == 1) ? "Truecaller" : "Phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlacePickerActionClick(@NotNull PlaceType id, @Nullable PlaceDetails details) {
        switch (id) {
            case HOME:
            case HOME_SIGN_UP:
                homeDetails = details;
                // A home place fills both the details used for requests and an Address copy, then
                // moves to the work page.
                homeAddress = new Address("HOME", details.getLatitude(), details.getLongitude(), details.getAddress());
                homeAddress.detailedAddress = details.getDetailedAddress();
                goToThirdFragment();
                logLocationEnteredEvent("Home_Address_Entered_Signup", homeDetails, null);
                break;
            case WORK:
            case WORK_SIGN_UP:
                workDetails = details;
                workAddress = new Address("WORK", details.getLatitude(), details.getLongitude(), details.getAddress());

                workAddress.detailedAddress = details.getDetailedAddress();

                // Picking the work place submits at once: a new registration in the registration
                // flow, otherwise an info update.
                if (FLOW_TYPE_USER_REGISTRATION == flow) {
                    registerNewUser();
                } else {
                    sendUserInfo();
                }
                logLocationEnteredEvent("Office_Address_Entered_Signup", workDetails, null);
                break;
        }
    }

    @Override
    public void onPlacePickerBackClick(@NotNull PlaceType id) {
        onBackPressed();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onPlacePickerActionClick(@NotNull PlaceType id, @Nullable PlaceDetails details, @Nullable LinkedHashSet<String> source) {
        switch (id) {
            case HOME:
            case HOME_SIGN_UP:
                homeDetails = details;
                // A home place is stored as both details and Address, then the pager moves to the
                // work page before the event is logged.
                homeAddress = new Address("HOME", details.getLatitude(), details.getLongitude(), details.getAddress());
                homeAddress.detailedAddress = details.getDetailedAddress();
                goToThirdFragment();
                logLocationEnteredEvent("Home_Address_Entered_Signup", homeDetails, source);
                break;
            case WORK:
            case WORK_SIGN_UP:
                // The work place is stored first, because registerNewUser and sendUserInfo read
                // workDetails when they build the request.
                workDetails = details;
                workAddress = new Address("WORK", details.getLatitude(), details.getLongitude(), details.getAddress());

                workAddress.detailedAddress = details.getDetailedAddress();

                if (FLOW_TYPE_USER_REGISTRATION == flow) {
                    registerNewUser();
                } else {
                    sendUserInfo();
                }
                logLocationEnteredEvent("Office_Address_Entered_Signup", workDetails, source);
                break;
        }
    }
}
