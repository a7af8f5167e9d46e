/*
 * Shows a screen with an optional message and a button that opens a route-exploration web view,
 * logging analytics events when the screen opens and when the button is tapped. The message
 * travels through fragment arguments: newInstance packs it with getArgs, onCreate reads it back
 * through initArgs, and onCreateView writes it into the text view. The base class gets its
 * presenter from createPresenter, and that presenter holds no logic.
 */
package app.quarato.in.myapplication.mvp.booking.route.noRoute;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.mvp.MVPBaseFragment;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.utils.Utils;

import java.util.HashMap;

public class NoRouteFragment extends MVPBaseFragment<NoRoutePresenter> {


    /**
     * Bundle key used by both getArgs and initArgs; the message only round-trips if both use the
     * same key.
     */
    public static final String PARAM_MESSAGE = "keyMessage";

    View rootView;
    String message;
    TextView messageTv;

    public static Bundle getArgs(String mMessage) {
        Bundle arg = new Bundle();
        arg.putString(PARAM_MESSAGE, mMessage);
        return arg;
    }

    /**
     * Reads the message stored by newInstance; if the fragment is created without arguments,
     * getArguments returns null and this call fails, so create it through newInstance.
     */
    private void initArgs() {
        Bundle arg = getArguments();
        message = arg.getString(PARAM_MESSAGE);

    }

    public static NoRouteFragment newInstance(String mMessage) {
        Bundle args = getArgs(mMessage);
        NoRouteFragment fragment = new NoRouteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so onCreate and initArgs run once
        // while onCreateView runs again for each new view, reusing the stored message.
        setRetainInstance(true);
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_no_route, container, false);
        messageTv = rootView.findViewById(R.id.nr_text);
        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(message)) messageTv.setText(message);

        rootView.findViewById(R.id.nr_explore_route_button).setOnClickListener(v -> onExploreRouteClick());

        return rootView;
    }

    public void onExploreRouteClick() {
        // The activity starts before the event is logged, and any logging exception is caught and
        // printed so it cannot escape the click handler.
        startActivity(Utils.getExploreRoutesWebViewIntent(getActivity(),"Explore_Routes_Timeslot"));
        try {
            HashMap<String, Object> eventDataMap = new HashMap<>();
            eventDataMap.put("Previous_Screen","Route_Search");
            AnalyticsLogger.getInstance(getActivity()).logClevertapEvent("Explore_Routes_Clicked",eventDataMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            HashMap<String,String> clevertapEventDataMap = new HashMap<>();
            clevertapEventDataMap.put("Screen_Title","Suggest_Route");
            AnalyticsLogger.getInstance(getContext()).logEvent("Screen_Open",clevertapEventDataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected NoRoutePresenter createPresenter() {
        return new NoRoutePresenter();
    }
}
