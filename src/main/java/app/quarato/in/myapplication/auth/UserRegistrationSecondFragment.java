/*
 * Collects a home or work location during signup and passes the resulting Address to the host
 * activity through OnFragmentInteractionListener. newInstance packs three arguments: the location
 * type, an optional Address serialized to JSON with Gson, and a flow number. onCreate reads them
 * back, and initViews uses them to choose the title, banner and hint and to prefill the screen.
 * Each action first merges any typed detailed address into the shared mSelectedLocation and then
 * calls one listener method. The next and done actions also log an analytics event built from that
 * location's coordinates and geocoded locality.
 */
package app.quarato.in.myapplication.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.GeoLocation;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.models.user.Address;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class UserRegistrationSecondFragment extends Fragment {
    /**
     * onCreate checks only for LOCATION_TYPE_WORK, so any other value, including a missing one,
     * gives the home-location screen.
     */
    public static final String ARG_LOCATION_TYPE = "Arg_Location_Type";
    public static final String LOCATION_TYPE_HOME = "Location_Home";
    public static final String LOCATION_TYPE_WORK = "Location_Work";
    public static final int PLACE_PICKER_REQUEST = 190;
    private static final String ARG_ADDRESS = "Address";
    private static final String ARG_FLOW = "Flow";
    /**
     * Selects the title, banner and hint, which button enableCta reveals, and which listener
     * method the close button calls.
     */
    private boolean mIsWorkLocation;
    /**
     * Created in onCreate only when arguments exist, and setInputClicks adds to it without a null
     * check, so the fragment has to be built through newInstance.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Defaults to 2 when the key is absent; only the value 2, together with a non-empty stored
     * address, switches to the confirmation titles.
     */
    private int flow;
    private Button mActionDone;
    private ImageView mActionNext;
    private TextView mAddressInfoText;
    private TextInputEditText mAddressInputText;
    private TextInputLayout mAddressInputWrapper;
    private TextInputEditText mLocationInputText;
    private TextInputLayout mLocationInputWrapper;
    private OnFragmentInteractionListener mListener;
    /**
     * May stay null when no address argument was given and the detailed field is blank; it is then
     * handed to the listener as null.
     */
    private Address mSelectedLocation;

    public UserRegistrationSecondFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment UserRegistrationSecondFragment.
     */
    public static UserRegistrationSecondFragment newInstance(String locationType, Address location, int flow) {
        UserRegistrationSecondFragment fragment = new UserRegistrationSecondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LOCATION_TYPE, locationType);
        // A null location is left out of the bundle, so onCreate leaves mSelectedLocation null
        // rather than parsing a JSON null.
        if (location != null) {
            args.putString(ARG_ADDRESS, new Gson().toJson(location));
        }
        args.putInt(ARG_FLOW, flow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only reveals views and never hides them; the home screen needs the detailed address field
     * and the next arrow, while the work screen ends with the done button.
     */
    private void enableCta() {
        if (!mIsWorkLocation) {
            mAddressInputWrapper.setVisibility(View.VISIBLE);
            mAddressInfoText.setVisibility(View.VISIBLE);
            mActionNext.setVisibility(View.VISIBLE);
        } else {
            mActionDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wrapper and inner text are toggled together so that neither can receive a click while input
     * is locked.
     */
    private void enableLocationInput(boolean enable) {
        mLocationInputText.setClickable(enable);
        mLocationInputWrapper.setClickable(enable);
        mLocationInputText.setEnabled(enable);
        mLocationInputWrapper.setEnabled(enable);
    }

    private void initViews(View view) {
        ImageView toolbarClose = (ImageView) view.findViewById(R.id.frag_usr_reg2_toolbar).findViewById(R.id.toolbar_secondary_close);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.frag_usr_reg2_title);
        ImageView toolbarBanner = view.findViewById(R.id.frag_usr_reg2_banner);
        CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.frag_usr_reg2_collapsing_toolbar);
        mLocationInputWrapper = view.findViewById(R.id.frag_usr_reg2_location_input_wrapper);
        mLocationInputText = view.findViewById(R.id.frag_usr_reg2_location_input);
        mAddressInputWrapper = view.findViewById(R.id.frag_usr_reg2_address_input_wrapper);
        mAddressInputText = view.findViewById(R.id.frag_usr_reg2_address_input);
        mAddressInfoText = view.findViewById(R.id.frag_usr_reg2_address_info);
        mActionNext = view.findViewById(R.id.frag_usr_reg2_action_next);
        mActionDone = view.findViewById(R.id.frag_usr_reg2_action_done);

        int title, image;
        // For example, flow 2 with a stored address shows the confirmation title, prefills the
        // text and reveals the buttons; flow 1, or a blank address, keeps the registration title
        // and the layout's default visibility.
        if (2 == flow && mSelectedLocation != null && !TextUtils.isEmpty(mSelectedLocation.address)) {
            if (mIsWorkLocation) {
                title = R.string.fragment_data_confirmation_2_section_title_work;
                image = R.drawable.art_office_location;
            } else {
                title = R.string.fragment_data_confirmation_2_section_title_home;
                image = R.drawable.art_home_location;
            }

            mLocationInputText.setText(mSelectedLocation.address);
            enableCta();
        } else {
            if (mIsWorkLocation) {
                title = R.string.fragment_user_registration_2_section_title_work;
                image = R.drawable.art_office_location;
            } else {
                title = R.string.fragment_user_registration_2_section_title_home;
                image = R.drawable.art_home_location;
            }
        }

        // The collapsing toolbar needs a String, while TextView.setText accepts the resource id
        // directly.
        toolbarLayout.setTitle(getString(title));
        toolbarTitle.setText(title);
        toolbarBanner.setImageResource(image);

        mLocationInputWrapper.setOnClickListener(view1 -> setInputClicks());
        mLocationInputText.setOnClickListener(view12 -> setInputClicks());

        mLocationInputWrapper.setHint(getString(mIsWorkLocation ? R.string.login_work_location_hint : R.string.login_home_location_hint));

        // Close: pass the entered location back to the previous step.
        toolbarClose.setOnClickListener(view15 -> {
            // A blank field is not merged, so any detailedAddress already on the stored Address
            // survives the close.
            if (isValidAddressInputText()) {
                setDetailedAddress();
            }
            // The work screen goes back to the home-location step and the home screen goes back to
            // personal details, each carrying the current location.
            if (mIsWorkLocation) {
                mListener.backToHomeLocation(mSelectedLocation);
            } else {
                mListener.backToPersonalDetails(mSelectedLocation);
            }
        });


        mActionNext.setOnClickListener(view16 -> {
            // The address is merged before navigating so the listener receives the detailed text;
            // the event is logged afterwards.
            if (isValidAddressInputText()) {
                setDetailedAddress();
            }
            mListener.navigateToWorkLocation(mSelectedLocation);
            logLocationEnteredEvent("Home_Address_Entered_Signup");
        });

        mActionDone.setOnClickListener(view17 -> {
            if (isValidAddressInputText()) {
                setDetailedAddress();
            }
            mListener.registerUser(mSelectedLocation);
            logLocationEnteredEvent("Office_Address_Entered_Signup");
        });
    }

    /**
     * getText can return null; trimming makes whitespace-only input count as empty.
     */
    private boolean isValidAddressInputText() {
        return mAddressInputText.getText() != null && mAddressInputText.getText().toString().trim().length() > 0;
    }

    /**
     * Any failure, such as a null mSelectedLocation or a failed geocode, is caught and printed, so
     * the navigation already triggered is unaffected. Only the exact home event name gets Home_
     * keys; any other name gets Office_ keys.
     */
    private void logLocationEnteredEvent(String eventName){
        try {
            Context context = getContext();
            GeoLocation geoLocation = Utils.getLocationDetailsFromLatLng(context, mSelectedLocation.lat, mSelectedLocation.lng);
            String locality = geoLocation.getLocality();
            String city = geoLocation.getCity();
            HashMap<String, Object> properties = new HashMap<>();
            if(eventName.equals("Home_Address_Entered_Signup")){
                properties.put("Home_Latitude", mSelectedLocation.lat);
                properties.put("Home_Longitude", mSelectedLocation.lng);
                properties.put("Home_Locality", locality);
                properties.put("Home_City", city);
            }else{
                properties.put("Office_Latitude", mSelectedLocation.lat);
                properties.put("Office_Longitude", mSelectedLocation.lng);
                properties.put("Office_Locality", locality);
                properties.put("Office_City", city);
            }
            AnalyticsLogger.getInstance(getActivity()).logClevertapEvent(eventName, properties);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Callers check isValidAddressInputText first, so getText is non-null here; a missing Address
     * is created empty so the detailed text has somewhere to go.
     */
    private void setDetailedAddress() {
        if (mSelectedLocation == null) {
            mSelectedLocation = new Address();
        }
        mSelectedLocation.detailedAddress = mAddressInputText.getText().toString().trim();
    }

    private void setInputClicks() {
        // Prevent multi taps.
        enableLocationInput(false);
        // Input is re-enabled after 300 ms whether the timer emits or errors; keeping the
        // subscription in the composite lets onDestroyView cancel it.
        mCompositeSubscription.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> enableLocationInput(true),
                        error -> enableLocationInput(true)));
    }

    /**
     * Requires a non-null mSelectedLocation and shows locationName and address through one
     * formatted string before revealing the buttons.
     */
    private void setLocation() {
        mLocationInputText.setText(getString(R.string.user_registration_location,
                mSelectedLocation.locationName, mSelectedLocation.address));
        enableCta();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time instead of at the first
        // button tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flow = getArguments().getInt(ARG_FLOW, 2);
            // Calling equals on the constant keeps a missing type argument from throwing.
            mIsWorkLocation = LOCATION_TYPE_WORK.equals(getArguments().getString(ARG_LOCATION_TYPE, null));
            String location = getArguments().getString(ARG_ADDRESS, null);

            if (location != null) {
                mSelectedLocation = new Gson().fromJson(location, Address.class);
            }

            mCompositeSubscription = new CompositeSubscription();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_registration_second, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels pending timers but, unlike unsubscribe, leaves the composite usable if the
        // view is created again.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        mListener = null;
    }

    /**
     * Each callback receives the current Address, which may be null or may carry only a detailed
     * address.
     */
    public interface OnFragmentInteractionListener {
        void backToHomeLocation(Address address);

        void backToPersonalDetails(Address address);

        void navigateToWorkLocation(Address address);

        void registerUser(Address address);
    }
}
