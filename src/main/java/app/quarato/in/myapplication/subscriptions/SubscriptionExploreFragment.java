/*
 * Lets the user choose a start and end place for a subscription search and starts the plans
 * request from them. Tapping either field opens SearchActivity with a search type. The chosen
 * place comes back as a sticky EventSearchResultSelected, delivered while the fragment is
 * registered between onStart and onStop, and is stored in the matching Address and fetched flag.
 * The explore button is enabled only after both sides are fetched, and swapping exchanges
 * addresses and flags together. Deep-link coordinates are read from the arguments in onCreate and
 * applied in onActivityCreated, which runs after onCreateView has built the Address objects; a
 * later EventSubscriptionDeeplink can fill in the place names.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.SearchActivity;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.events.EventSubscriptionDeeplink;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.subscriptions.SubscriptionAd;
import app.quarato.in.v2.models.user.Address;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.NotifyOld;
import app.quarato.in.v2.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionExploreFragment extends BaseFragment {

    CardView sourceDestLayout;
    private TextView sourceInput;
    private TextView destInput;
    private Button explorePlansButton;
    private ImageView swapView;

    CardView recommendationCard;
    View adLayout;

    private Address sourceAddress;
    private Address destAddress;
    /**
     * True once a place has been chosen for that side, or supplied by a deep-link event. Together
     * the two flags gate the explore button, and they are swapped along with the addresses.
     */
    private boolean sourceFetched;
    private boolean destFetched;
    private SubscriptionService mSubscriptionService;
    /**
     * Set in onCreate when all four deep-link coordinates are present. Cleared once the user
     * explores manually or a deep-link event arrives.
     */
    private boolean isDeepLinkAvailable;
    private double deepLinkFromLat;
    private double deepLinkFromLng;
    private double deepLinkToLat;
    private double deepLinkToLng;
    /**
     * Stays at its default of 0 unless the arguments carry a positive sId.
     */
    private long deepLinkSubId;
    private String landingSource;


    /**
     * Treats a coordinate of exactly 0 as missing, so all four of fLat, fLng, tLat and tLng must
     * be non-zero. For example, fLat 12.9, fLng 77.6 and tLat 13.0 with tLng absent leaves the
     * flag false and stores nothing. The fragment must have an arguments Bundle, since
     * getArguments() is dereferenced directly.
     */
    private void checkDeepLinkParams() {
        isDeepLinkAvailable = false;
        if (getArguments().getDouble("fLat", 0) != 0 && getArguments().getDouble("fLng", 0) != 0 &&
                getArguments().getDouble("tLat", 0) != 0 && getArguments().getDouble("tLng", 0) != 0) {
            isDeepLinkAvailable = true;
            deepLinkFromLat = getArguments().getDouble("fLat", 0);
            deepLinkFromLng = getArguments().getDouble("fLng", 0);
            deepLinkToLat = getArguments().getDouble("tLat", 0);
            deepLinkToLng = getArguments().getDouble("tLng", 0);

            // The subscription id is optional: a missing or non-positive sId is ignored even when
            // the coordinates are valid.
            if (getArguments().getLong("sId", 0) > 0) {
                deepLinkSubId = getArguments().getLong("sId", 0);
            }
        }
    }

    /**
     * Called after every change to either fetched flag, so the button always reflects both sides.
     */
    private void enableExplorePlans() {
        if (sourceFetched && destFetched) {
            explorePlansButton.setEnabled(true);
        } else {
            explorePlansButton.setEnabled(false);
        }
    }

    /**
     * Runs the same request and two log steps as the explore button, but passes true as the
     * recommendation flag and skips the same-location check.
     */
    private void onRecommendationCardClick(String sourceAddress, double sourceLatitude, double sourceLongitude, String destinationAddress,
                                           double destLatitude, double destLongitude, View view) {
        getSubscriptions(sourceAddress, sourceLatitude, sourceLongitude,
                destinationAddress, destLatitude, destLongitude, true);
        logStartPointEvent(sourceAddress, sourceLatitude, sourceLongitude,
                destinationAddress, destLatitude, destLongitude, true);
        logFromToEvent(sourceAddress, sourceLatitude, sourceLongitude,
                destinationAddress, destLatitude, destLongitude, true);
    }

    private void onAdvertisementClick(SubscriptionAd subscriptionAd, View view) {
        // For the ads with deeplink
        if (subscriptionAd.actionUrl.contains("ext:::")) {
            String[] urlSplit = subscriptionAd.actionUrl.split(":::");
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlSplit[1]));
            getActivity().startActivity(i);
        } else {
            startActivity(WebViewActivity.getActivityIntent(getActivity(), subscriptionAd.actionUrl, false, "Sub_Home"));
        }
    }

    /**
     * Passes the source address's home, work and current-location flags as the disable* extras,
     * and TO as the search type, which onEvent uses to route the result into destAddress. The
     * transition is overridden right after startActivity so that it applies to this launch.
     */
    private void onDestClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("disableHome", sourceAddress.isHome());
        intent.putExtra("disableWork", sourceAddress.isWork());
        intent.putExtra("disableCurrentLocation", sourceAddress.isCurrentLocation());
        intent.putExtra("searchType", "TO");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    private void onExplorePlansButtonClick() {
        // A route whose ends count as the same place per Utils.areLocationsSame shows error 301
        // and stops before any request or logging.
        if(Utils.areLocationsSame(sourceAddress.lat, sourceAddress.lng, destAddress.lat, destAddress.lng)) {
            NotifyOld.error(getActivity(), 301, ErrorMessages.SAME_LOCATIONS);
            return;
        }

        // Clears the deep-link flag before the request, since the route now comes from the user's
        // own choices.
        isDeepLinkAvailable = false;
        getSubscriptions(sourceAddress.address, sourceAddress.lat, sourceAddress.lng, destAddress.address, destAddress.lat, destAddress.lng, false);
        logStartPointEvent(sourceAddress.address, sourceAddress.lat, sourceAddress.lng, destAddress.address, destAddress.lat, destAddress.lng, false);
        logFromToEvent(sourceAddress.address, sourceAddress.lat, sourceAddress.lng, destAddress.address, destAddress.lat, destAddress.lng, false);
    }

    /**
     * Mirror of onDestClick: the destination's flags are passed and the search type is FROM, which
     * onEvent routes into sourceAddress.
     */
    private void onSourceClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("disableHome", destAddress.isHome());
        intent.putExtra("disableWork", destAddress.isWork());
        intent.putExtra("disableCurrentLocation", destAddress.isCurrentLocation());
        intent.putExtra("searchType", "FROM");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * The addresses, their shown text and the fetched flags must be swapped together. Otherwise,
     * with a fetched source and an empty destination, a swap would leave sourceFetched true for an
     * empty source, and picking a destination would then enable the button.
     */
    private void onSwapClick(View view) {
        AnimationUtils.rotateSwapButton(view);
        Address previousAddAddress = sourceAddress;

        //Swap the Address Object
        sourceAddress = destAddress;
        destAddress = previousAddAddress;

        //Show the swapped addresses
        sourceInput.setText(sourceAddress.address);
        destInput.setText(destAddress.address);

        //Swap the fetched flag
        boolean previousFlag = sourceFetched;
        sourceFetched = destFetched;
        destFetched = previousFlag;

        enableExplorePlans();

    }

    private void getSubscriptions(String fromAddress, double fromLat, double fromLng,
                                  String toAddress, double to_lat, double to_lng,
                                  boolean isRecommendation) {
    }

    /**
     * Gathers the route under Start_Point_* and Destination_Point_* keys with the recommendation
     * flag. Any exception is printed, not thrown, so it cannot interrupt the click handler.
     */
    void logStartPointEvent(String from_address, double from_lat, double from_lng,
                            String to_address, double to_lat, double to_lng, boolean isRecommendation) {
        try {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("Start_Point_Name", from_address);
            eventValue.put("Start_Point_Lat", from_lat);
            eventValue.put("Start_Point_Lng", from_lng);
            eventValue.put("Destination_Point_Name", to_address);
            eventValue.put("Destination_Point_Lat", to_lat);
            eventValue.put("Destination_Point_Lng", to_lng);
            eventValue.put("Recommendation", isRecommendation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same route data as logStartPointEvent, under From_Location_* and To_Location_* keys and
     * without the try/catch.
     */
    void logFromToEvent(String from_address, double from_lat, double from_lng,
                        String to_address, double to_lat, double to_lng, boolean isRecommendation) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("From_Location", from_address);
        eventValue.put("From_Location_Lat", from_lat);
        eventValue.put("From_Location_Long", from_lng);
        eventValue.put("To_Location", to_address);
        eventValue.put("To_Location_Lat", to_lat);
        eventValue.put("To_Location_Long", to_lng);
        eventValue.put("Recommendation", isRecommendation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service is created once the fragment is attached to its activity, and before the
        // deep-link request below can use it.
        mSubscriptionService = HttpServiceGenerator.generateReactive(getActivity(), SubscriptionService.class);
        // Relies on onCreateView having already created sourceAddress and destAddress. Only
        // coordinates are set and the names go as null, because the arguments supply only
        // coordinates.
        if (isDeepLinkAvailable) {
            sourceAddress.lat = deepLinkFromLat;
            sourceAddress.lng = deepLinkFromLng;
            destAddress.lat = deepLinkToLat;
            destAddress.lng = deepLinkToLng;
            getSubscriptions(null, sourceAddress.lat, sourceAddress.lng,
                    null, destAddress.lat, destAddress.lng, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // landingSource is null if the key is missing. checkDeepLinkParams must run here, before
        // onActivityCreated reads its flag and coordinates.
        landingSource = getArguments().getString("Key_Landing_Source");
        checkDeepLinkParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_subscription_explore, viewGroup, false);
        // New Address objects and cleared flags are made each time the view is inflated, so
        // earlier selections do not survive view recreation and the explore button starts
        // disabled.
        sourceAddress = new Address("SOURCE");
        destAddress = new Address("DESTINATION");
        sourceFetched = false;
        destFetched = false;

        sourceDestLayout = (CardView) fragmentView.findViewById(R.id.subs_explore_frag_source_dest_layout);
        recommendationCard = (CardView) fragmentView.findViewById(R.id.subs_explore_frag_recommendation_card);
        sourceInput = (TextView) sourceDestLayout.findViewById(R.id.cfts_from);
        destInput = (TextView) sourceDestLayout.findViewById(R.id.cfts_to);
        swapView = (ImageView) sourceDestLayout.findViewById(R.id.cfts_swap);
        explorePlansButton = (Button) sourceDestLayout.findViewById(R.id.cfts_button);
        explorePlansButton.setText(R.string.subscription_explore_plans_button);

        adLayout = fragmentView.findViewById(R.id.subs_explore_frag_ad_layout);

        sourceInput.setHint(getString(R.string.hint_from_enter));
        destInput.setHint(getString(R.string.hint_to_enter));

        sourceInput.setOnClickListener(view -> onSourceClick());

        destInput.setOnClickListener(view -> onDestClick());

        // Passes swapView itself as the view for the rotation animation.
        swapView.setOnClickListener(view -> onSwapClick(swapView));

        explorePlansButton.setOnClickListener(view -> onExplorePlansButtonClick());

        enableExplorePlans();

        initRetryAndLoader(fragmentView);

        return fragmentView;
    }

    /**
     * Delivered on registerSticky in onStart if a result was posted while SearchActivity was in
     * front, and directly while registered. The search type decides which side is updated; a type
     * other than FROM or TO updates nothing, but the event is still removed.
     */
    public void onEvent(EventSearchResultSelected searchResultSelectedEvent) {
        //Once you get the result, change the layout and store the value into Address Object
        SearchResult result = searchResultSelectedEvent.searchResult;

        if (searchResultSelectedEvent.searchType.equals("FROM")) {
            sourceInput.setText(result.getDisplayName());
            sourceAddress.address = result.getDisplayName();
            sourceAddress.lat = result.lat;
            sourceAddress.lng = result.lng;

            // The result's source string sets at most one of the three flags; for example, Home
            // sets isHome true and the other two false. These flags are what the other side's
            // search screen later receives as disable* extras.
            sourceAddress.setIsCurrentLocation(result.source.equals("CurrentLocation"));
            sourceAddress.setIsHome(result.source.equals("Home"));
            sourceAddress.setIsWork(result.source.equals("Work"));
            sourceFetched = true;
            enableExplorePlans();
        }

        if (searchResultSelectedEvent.searchType.equals("TO")) {
            destInput.setText(result.getDisplayName());
            destAddress.address = result.getDisplayName();
            destAddress.lat = result.lat;
            destAddress.lng = result.lng;

            destAddress.setIsCurrentLocation(result.source.equals("CurrentLocation"));
            destAddress.setIsHome(result.source.equals("Home"));
            destAddress.setIsWork(result.source.equals("Work"));
            destFetched = true;
            enableExplorePlans();
        }

        // Removing the sticky event stops it being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(searchResultSelectedEvent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky delivers any pending sticky search or deep-link event at once. It is
        // paired with unregister in onStop, so nothing is delivered while the fragment is stopped.
        EventBus.getDefault().registerSticky(this);
        try {
            Map<String, Object> eventParam = new HashMap<>();
            eventParam.put("Screen_Title", "Explore_Plans");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fades a view in from fully transparent to opaque over 400 ms. Clearing any running animation
     * and resetting alpha first lets it restart cleanly when called again.
     */
    public void showCard(View view) {
        view.clearAnimation();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1.0f)
                .setDuration(400);
    }

    /**
     * Only place names are copied, and only when both addresses are present with non-empty names;
     * coordinates come from the arguments via onActivityCreated. Both sides are then marked
     * fetched, which enables the button.
     */
    public void onEvent(EventSubscriptionDeeplink subscriptionDeeplinkEvent) {
        if ((subscriptionDeeplinkEvent.sourceAddress != null && !TextUtils.isEmpty(subscriptionDeeplinkEvent.sourceAddress.address))
                && (subscriptionDeeplinkEvent.destAddress != null && !TextUtils.isEmpty(subscriptionDeeplinkEvent.destAddress.address))) {
            sourceAddress.address = subscriptionDeeplinkEvent.sourceAddress.address;
            destAddress.address = subscriptionDeeplinkEvent.destAddress.address;

            sourceInput.setText(sourceAddress.address);
            destInput.setText(destAddress.address);

            sourceFetched = true;
            destFetched = true;

            enableExplorePlans();
        }

        // Cleared whether or not names were applied, so the deep link is consumed once.
        isDeepLinkAvailable = false;

        EventBus.getDefault().removeStickyEvent(subscriptionDeeplinkEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
