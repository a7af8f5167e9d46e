/*
 * Displays a full-screen auto-booking introduction built from an IntroductionData object.
 * newInstance stores that object as a JSON argument, and onCreate parses it back before the view
 * is built. The host activity must implement OnFragmentInteractionListener, and onAttach throws if
 * it does not. The close, set-up and not-interested buttons and onBackPressed forward to that
 * listener only while isActivityAvailable holds. initializeViews fills in the booking time, four
 * workflow steps, the price and the validity days, and adds a one-shot app-bar offset listener.
 */
package app.quarato.in.myapplication.autobooking.introduction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.autobooking.IntroductionData;
import app.quarato.in.v2.utils.UiUtil;

import com.google.android.material.appbar.AppBarLayout;

public class IntroductionFragment extends Fragment {

    /**
     * Key for the JSON string form of IntroductionData.
     */
    private static final String ARG_DATA = "param_data";

    /**
     * Parsed in onCreate; onCreateView and onActivityCreated then read its fields.
     */
    private IntroductionData introductionData;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so handlers must check it before
     * use.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * Every user action on this screen is passed to the host through these three calls.
     */
    public interface OnFragmentInteractionListener {
        void onSetUpClick();

        void onNotInterestedClick();

        void onCloseClick();
    }

    public IntroductionFragment() {
        // Required empty public constructor
    }

    /**
     * Gson turns the data into a String, so the Bundle can hold it without the model class being
     * Parcelable.
     */
    public static IntroductionFragment newInstance(IntroductionData introductionData) {

        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, GsonFactory.getInstance().toJson(introductionData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Logs the details view with the source field taken from the parsed data.
        new AnalyticsHelper(getActivity()).logIntroDetails(introductionData.source);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here means a host that does not implement the listener fails on attach, not on
        // the first button press.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called by the host on a back press; it behaves the same as the toolbar close button.
     */
    public void onBackPressed() {
        if (!isActivityAvailable()) {
            return;
        }
        mListener.onCloseClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // Round trip of newInstance: the same Gson instance turns the JSON string back into
            // IntroductionData.
            String json = getArguments().getString(ARG_DATA);
            introductionData = GsonFactory.getInstance().fromJson(json, IntroductionData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_auto_booking_intro, container, false);
        initializeViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initializeViews(View rootView) {
        TextView autoBookingTimeTV = rootView.findViewById(R.id.ab_intro_book_time_text);
        // The string resource takes the booking time as its format argument.
        autoBookingTimeTV.setText(getString(R.string.ab_intro_book_time_text,
                introductionData.autoBookingTime));
        // Steps 1 and 3 look up the left-side text and icon ids, while steps 2 and 4 look up the
        // right-side ids, so the steps alternate sides.
        View workflowItem1 = rootView.findViewById(R.id.ab_intro_workflow_item_1);
        TextView workflowItem1Text = workflowItem1.findViewById(R.id.item_ab_workflow_left_text);
        workflowItem1Text.setText(R.string.ab_intro_workflow_step_1);
        ImageView workflowItem1Icon = workflowItem1.findViewById(R.id.item_ab_workflow_left_icon);
        workflowItem1Icon.setImageResource(R.drawable.ic_ab_workflow_1);

        View workflowItem2 = rootView.findViewById(R.id.ab_intro_workflow_item_2);
        TextView workflowItem2Text = workflowItem2.findViewById(R.id.item_ab_workflow_right_text);
        // Only step 2 has a format argument, which is the booking time.
        workflowItem2Text.setText(getString(R.string.ab_intro_workflow_step_2,
                introductionData.autoBookingTime));
        ImageView workflowItem2Icon = workflowItem2.findViewById(R.id.item_ab_workflow_right_icon);
        workflowItem2Icon.setImageResource(R.drawable.ic_ab_workflow_2);

        View workflowItem3 = rootView.findViewById(R.id.ab_intro_workflow_item_3);
        TextView workflowItem3Text = workflowItem3.findViewById(R.id.item_ab_workflow_left_text);
        workflowItem3Text.setText(R.string.ab_intro_workflow_step_3);
        ImageView workflowItem3Icon = workflowItem3.findViewById(R.id.item_ab_workflow_left_icon);
        workflowItem3Icon.setImageResource(R.drawable.ic_ab_workflow_3);

        View workflowItem4 = rootView.findViewById(R.id.ab_intro_workflow_item_4);
        TextView workflowItem4Text = workflowItem4.findViewById(R.id.item_ab_workflow_right_text);
        workflowItem4Text.setText(R.string.ab_intro_workflow_step_4);
        ImageView workflowItem4Icon = workflowItem4.findViewById(R.id.item_ab_workflow_right_icon);
        workflowItem4Icon.setImageResource(R.drawable.ic_ab_workflow_4);

        View toolbar = rootView.findViewById(R.id.ab_intro_toolbar);
        // The close button lives inside the toolbar view, so it is found through that view and not
        // through the root.
        View closeButton = toolbar.findViewById(R.id.toolbar_secondary_close);
        closeButton.setOnClickListener(v -> {
            if (!isActivityAvailable()) {
                return;
            }
            mListener.onCloseClick();
        });

        View buyButton = rootView.findViewById(R.id.ab_intro_buy_button);
        buyButton.setOnClickListener(v -> {
            if (!isActivityAvailable()) {
                return;
            }
            mListener.onSetUpClick();
        });
        TextView priceText = buyButton.findViewById(R.id.ab_intro_setup_button_price_text);
        // price goes through formatCurrency and finalPrice through formatPrice, both as doubles,
        // and the formatted resource is then parsed as HTML.
        priceText.setText(UiUtil.fromHtml(getString(R.string.ab_intro_buy_button,
                Utils.formatCurrency(introductionData.price.doubleValue()),
                Utils.formatPrice(introductionData.finalPrice.doubleValue()))));
        TextView validityDaysText = buyButton.findViewById(R.id.ab_intro_setup_button_days_text);
        validityDaysText.setText(getString(R.string.ab_pass_intro_button_days_text,
                introductionData.validityDays));

        View notInterestedButton = rootView.findViewById(R.id.ab_intro_not_interested_button);
        notInterestedButton.setOnClickListener(v -> {
            if (!isActivityAvailable()) {
                return;
            }
            mListener.onNotInterestedClick();
        });
        AppBarLayout appBarLayout = rootView.findViewById(R.id.ab_intro_app_bar);
        // The anonymous listener keeps its own animationPending flag, so the visibility change
        // runs at most once.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean animationPending = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!animationPending) return;
                // The range is clamped to at least 1, so an app bar with a range of 0 is checked
                // against an offset of -1. Because the offset of a non-scrolling bar stays at 0,
                // it never triggers.
                int totalScrollRange = appBarLayout.getTotalScrollRange() < 1 ? 1
                        : appBarLayout.getTotalScrollRange();
                // True only when the app bar is fully collapsed: a range of 300 with an offset of
                // -300 gives 0.
                boolean abBottomVisible = totalScrollRange + verticalOffset == 0;
                if (abBottomVisible) {
                    rootView.findViewById(R.id.ab_intro_not_interested_button).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ab_intro_not_interested_button).setVisibility(View.VISIBLE);
                    // Once cleared, every later offset change returns at the first line.
                    animationPending = false;
                }
            }
        });
    }

    /**
     * Every click handler and onBackPressed return early unless the activity exists, is not
     * finishing and the listener is still set.
     */
    private boolean isActivityAvailable() {
        return getActivity() != null && !getActivity().isFinishing() && mListener != null;
    }
}
