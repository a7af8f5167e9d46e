/*
 * Shows the candidate routes as a selectable list and tells the host activity which one the user
 * picks. newInstance packs the routes into the fragment arguments as a Gson JSON string. onCreate
 * parses them back, and onCreateView marks the initial selection and builds RouteListAdapter over
 * that parsed list. While started, the fragment listens on the EventBus for direction data and
 * hands it to the adapter, which attaches it to the matching route.
 */
package app.quarato.in.myapplication.mvp.booking.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.mvp.MVPBaseFragment;
import app.quarato.in.v2.events.GetSlotsEvent;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;

import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RouteListFragment extends MVPBaseFragment<RouteListPresenter> implements RouteListView,
        RouteViewHolder.ItemClickListener {

    private static final String PARAM_SHOW_FIRST_ROOT_SELECTED = "param_routes_selected";
    private static final String PARAM_ROUTES_WITH_DIRECTION = "param_routes_with_direction";
    private static final String PARAM_SELECTED_ROUTE_ID = "param_selected_route_id";
    public static final String PARAM_IS_REBOOK = "param_is_rebook";

    /**
     * Implemented by the host activity. position is the adapter index of the clicked route.
     */
    public interface OnRouteSelectedListener {
        void onRouteSelected(int position);
    }

    RecyclerView recyclerView;

    private List<SlotsWithDirectionResult> mSlotsWithDirectionList;
    private RouteListAdapter mRouteListAdapter;
    OnRouteSelectedListener routeSelectedListener;
    private String selectedRouteId;
    private boolean isRebook;
    /**
     * Serialises the whole result list to JSON so it can sit in the arguments Bundle. A null or
     * empty selectedRouteId later means the first route starts selected.
     */
    public static Bundle getArgs(List<SlotsWithDirectionResult> slotsWithDirectionResults,
                                 String selectedRouteId,
                                 boolean isRebook) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ROUTES_WITH_DIRECTION, GsonFactory.getInstance().toJson(slotsWithDirectionResults));
        bundle.putString(PARAM_SELECTED_ROUTE_ID, selectedRouteId);
        bundle.putBoolean(PARAM_IS_REBOOK, isRebook);

        return bundle;
    }

    @Override
    protected RouteListPresenter createPresenter() {
        return new RouteListPresenter();
    }

    @Override
    public void onItemClicked(int position) {
        // Clicks that arrive after the fragment is detached, or when no listener is set, are
        // dropped.
        if (isAdded() && routeSelectedListener != null) {
            routeSelectedListener.onRouteSelected(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is checked. A host activity that does not implement
        // OnRouteSelectedListener fails at once with a descriptive exception.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                routeSelectedListener = (OnRouteSelectedListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnRouteSelectedListener");
            }
        }
    }


    /**
     * Requires the arguments built by getArgs. Gson builds new route objects, so selection flags
     * set later are not written back to the caller's list.
     */
    private void initArgs() {
        Bundle bundle = getArguments();
        String jsonString = bundle.getString(PARAM_ROUTES_WITH_DIRECTION);
        Type type = new TypeToken<ArrayList<SlotsWithDirectionResult>>() {
        }.getType();
        mSlotsWithDirectionList = GsonFactory.getInstance().fromJson(jsonString, type);
        selectedRouteId = bundle.getString(PARAM_SELECTED_ROUTE_ID);
        isRebook = bundle.getBoolean(PARAM_IS_REBOOK, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the parsed list and its flags across configuration changes,
        // so onCreate and initArgs are not repeated then.
        setRetainInstance(true);
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.route_list_rv);

        // With no selected id the first route is marked selected, which expects a non-empty list.
        if (TextUtils.isEmpty(selectedRouteId)) {
            mSlotsWithDirectionList.get(0).setSelected(true);
        }
        else if (!TextUtils.isEmpty(selectedRouteId)){
            // Every route whose id equals selectedRouteId is marked. If none match, nothing starts
            // selected.
            for (SlotsWithDirectionResult slot: mSlotsWithDirectionList) {
                if (slot.getSlots().getRouteId().equals(selectedRouteId)) {
                    slot.setSelected(true);
                }
            }
        }

        // The adapter shares this parsed list, so its click toggling updates the same objects.
        mRouteListAdapter = new RouteListAdapter(mSlotsWithDirectionList, isRebook, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Auto-measure lets the RecyclerView size itself to its items.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(mRouteListAdapter);
        return view;
    }

    @Override
    public void onStart() {
        // Registration is tied to onStart and onStop, so direction events posted while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus calls this on the main thread. Events that arrive before the adapter exists are
     * ignored, and matching uses the location ids.
     */
    public void onEventMainThread(GetSlotsEvent.DirectionData directionData) {
        if (mRouteListAdapter != null) {
            mRouteListAdapter.setDirectionData(directionData.sourceData, directionData.destinationData, directionData.routeId,
                    directionData.fromId, directionData.toId);
        }
    }

    /**
     * Use this factory rather than the constructor, so the routes and flags land in the arguments
     * that onCreate reads.
     */
    public static RouteListFragment newInstance(List<SlotsWithDirectionResult> slotsWithDirectionResults, String
            selectedRouteId, boolean isRebook) {
        Bundle bundle = getArgs(slotsWithDirectionResults, selectedRouteId, isRebook);
        RouteListFragment routeListFragment = new RouteListFragment();
        routeListFragment.setArguments(bundle);
        return routeListFragment;
    }
}
