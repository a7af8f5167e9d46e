/*
 * Shows the user's saved coupons in a pull-to-refresh list loaded from the coupon service. All
 * loading goes through getAllCoupons. It runs when the activity is created, on a swipe refresh,
 * from the retry button, and on each EventCouponAdded received while the fragment is started. Each
 * response leaves the screen in one of three states: the list, the empty layout, or the retry
 * layout with a message. Taps in the adapter come back through the two listener methods, which
 * open an info dialog or a web page. getAllCoupons relies on the views, adapter and retry listener
 * that onCreateView sets up, so onCreateView must run first.
 */
package app.quarato.in.myapplication.promotions;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarato.in.adapter.SavedPromosListAdapter;
import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventCouponAdded;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.promotions.ResponseCouponList;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedPromosFragment extends BaseFragment implements SavedPromosListAdapter.SavedPromoClickListener {

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private SavedPromosListAdapter adapter;
    private ArrayList<Coupon> savedCouponsList;

    private View.OnClickListener retryListener;

    /**
     * Shows or hides the retry layout through the base fragment. Any exception is only printed and
     * never rethrown, so network callbacks can call this without crashing.
     */
    private void displayRetryLayout(boolean isTrue , String message) {
        try {
            if (isTrue) {
                showRetryLayout(message, this.retryListener);
            } else {
                hideRetryLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the screen into a loading state, then sends the request asynchronously with enqueue.
     * The result is handled later in onResponse or onFailure.
     */
    private void getAllCoupons() {
        displayRetryLayout(false, null);
        noDataLayout.setVisibility(View.GONE);
        displayLoader(true);
        // The swipe spinner is stopped at once because the fragment's own loader shows progress
        // from here on.
        swipeRefreshLayout.setRefreshing(false);

        CouponService couponService = HttpServiceGenerator.generate(getActivity(), CouponService.class);
        Call<ResponseCouponList> call = couponService.getAllCoupons();
        call.enqueue(new Callback<ResponseCouponList>() {
            @Override
            public void onResponse(Call<ResponseCouponList> call, Response<ResponseCouponList> response) {
                try {
                    // A call that NetworkUtils does not count as a success skips the body and
                    // shows the generic error.
                    if (NetworkUtils.isCallSuccess(getActivity(), response)) {
                        ResponseCouponList couponsValue = response.body();

                        if (couponsValue != null) {
                            if (couponsValue.isSuccess()) {
                                savedCouponsList = couponsValue.getCouponsList();

                                // if some coupons has been fetched render it on the layout
                                if (savedCouponsList != null && savedCouponsList.size() > 0) {
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    // Every fetched coupon is marked applicable before the list
                                    // reaches the adapter.
                                    for(int i = 0; i < savedCouponsList.size(); i++){
                                        savedCouponsList.get(i).isApplicable = true;
                                    }
                                    // The adapter gets the same list object that is stored in
                                    // savedCouponsList.
                                    adapter.setCouponsList(savedCouponsList);
                                } else { // show no coupon has been saved yet
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            } else { // if success value is false show the server's message
                                displayRetryLayout(true, couponsValue.getMessage());
                            }
                        } else {
                            displayRetryLayout(true , ErrorMessages.GENERIC_ERROR_MSG);
                        }
                    } else {
                        displayRetryLayout(true , ErrorMessages.GENERIC_ERROR_MSG);
                    }
                    // Hides the loader after every branch above. If one of them throws first, the
                    // catch only prints the error and the loader stays visible.
                    displayLoader(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseCouponList> call, Throwable t) {
                try {
                    displayLoader(false);
                    // SocketException is a subclass of IOException, so it must be checked first.
                    // Otherwise a timeout would be reported as a network issue.
                    if (t instanceof SocketException) displayRetryLayout(true, ErrorMessages.REQUEST_TIMED_OUT);
                    else if (t instanceof IOException) displayRetryLayout(true , ErrorMessages.NETWORK_ISSUE);
                    else displayRetryLayout(true, ErrorMessages.GENERIC_ERROR_MSG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load, after onCreateView has built the views it uses.
        getAllCoupons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_saved_promos, container, false);
        initRetryAndLoader(rootView);

        noDataLayout = (LinearLayout)rootView.findViewById(R.id.saved_promos_no_data);
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.saved_promos_swipe_layout);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.saved_promos_recycler_view);

        // Stays empty until the first successful response replaces it.
        savedCouponsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SavedPromosListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Built here so it already exists when getAllCoupons shows the retry layout during the
        // first load.
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAllCoupons();
            }
        };

        swipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllCoupons();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop, so a coupon added while the
        // fragment is stopped does not trigger a reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showInfoDialog(Coupon coupon) {

        // Analytics runs in its own try block so that a logging failure still lets the dialog open
        // below.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Coupon_Code", coupon.code);
            map.put("Coupon_Type", String.valueOf(coupon.type));
            map.put("Expiry_Date", coupon.expiryDate);
            if (coupon.getUsageLimit() != null) {
                // Remaining uses are the limit minus current usage, for example 5 - 2 gives "3".
                // The key is left out when there is no limit.
                map.put("Usage_Left", String.valueOf(coupon.getUsageLimit() - coupon.currentUsage));
            }
            AnalyticsLogger.getInstance(getActivity()).logEvent("Coupon_Viewed", map);
        }catch (Exception e){
            e.printStackTrace();
        }

        SavedPromoMoreInfoDialogFragment infoDialogFragment = SavedPromoMoreInfoDialogFragment.newInstance(coupon);
        infoDialogFragment.show(getFragmentManager(), "SavedPromoDialog");
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type, so it has no direct
     * callers.
     */
    @SuppressWarnings("unused")
    public void onEvent(EventCouponAdded couponAdded) {
        getAllCoupons();
    }

    @Override
    public void openCouponUrl(String link) {
        // Opens the tapped coupon's link in WebViewActivity.
        startActivity(WebViewActivity.getActivityIntent(getActivity(), link, false, "Home_Card"));
    }
}
