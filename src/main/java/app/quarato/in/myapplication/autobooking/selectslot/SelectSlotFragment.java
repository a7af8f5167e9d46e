/*
 * Implements the screen side of the slot flow. It creates its presenter once, unpacks the launch
 * arguments into presenter.init, and then draws whatever the presenter asks for: the loading,
 * error or list screen, toolbar text, the done and next buttons, toasts and dialogs. Every click
 * goes back to the presenter. The fragment is retained, so the presenter outlives activity
 * recreation while the views are rebuilt. For that reason each view method first checks
 * isViewAvailable and does nothing when the activity is gone or finishing, the fragment is not
 * added, or no root view exists.
 */
package app.quarato.in.myapplication.autobooking.selectslot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.adapter.SlotAdapter;
import app.quarato.in.myapplication.autobooking.adapter.SlotRecyclerViewHelper;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.utils.Popup;

import java.util.List;

public class SelectSlotFragment extends Fragment implements SelectSlotContract.View {

    /**
     * Created once in onCreate. It stays in place across configuration changes because the
     * fragment is retained.
     */
    private SelectSlotContract.Presenter mPresenter;
    /**
     * Replaced on each onCreateView, so after recreation it points at the new layout.
     */
    private View mRootView;
    /**
     * Cached toolbar whose navigation click asks the presenter before going back. It is bound
     * again in onActivityCreated whenever the layout has been rebuilt.
     */
    private Toolbar mToolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes. onCreate, and with it presenter
        // creation, therefore runs once, while onCreateView and onActivityCreated run again for
        // each new activity.
        setRetainInstance(true);

        mPresenter = SelectSlotFactory.getPresenter(this,
                new AnalyticsHelper(MyApplication.getInstance()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_select_slot, container, false);
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.destroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults that init receives unless all nine keys are present: nulls for the strings,
        // flow type 0 and isMorning false. Values are read only as a complete set, never one by
        // one.
        String fromLocation = null;
        String toLocation = null;
        String fromLocationName = null;
        String toLocationName = null;
        String timeWindow = null;
        String title = null;
        String abPassId = null;
        int selectSlotFlowType = 0;
        Boolean isMorning = false;
        if (getArguments() != null
                && getArguments().containsKey(SelectSlotActivity.ARG_FROM_LOCATION)
                && getArguments().containsKey(SelectSlotActivity.ARG_TO_LOCATION)
                && getArguments().containsKey(SelectSlotActivity.ARG_TIME_WINDOW)
                && getArguments().containsKey(SelectSlotActivity.ARG_FLOW_TYPE)
                && getArguments().containsKey(SelectSlotActivity.ARG_TITLE)
                && getArguments().containsKey(SelectSlotActivity.ARG_AB_PASS_ID)
                && getArguments().containsKey(SelectSlotActivity.ARG_IS_MORNING)
                && getArguments().containsKey(SelectSlotActivity.ARG_FROM_LOCATION_NAME)
                && getArguments().containsKey(SelectSlotActivity.ARG_TO_LOCATION_NAME)) {
            fromLocation = getArguments().getString(SelectSlotActivity.ARG_FROM_LOCATION);
            toLocation = getArguments().getString(SelectSlotActivity.ARG_TO_LOCATION);
            timeWindow = getArguments().getString(SelectSlotActivity.ARG_TIME_WINDOW);
            title = getArguments().getString(SelectSlotActivity.ARG_TITLE);
            selectSlotFlowType = getArguments().getInt(SelectSlotActivity.ARG_FLOW_TYPE);
            isMorning = getArguments().getBoolean(SelectSlotActivity.ARG_IS_MORNING);
            abPassId = getArguments().getString(SelectSlotActivity.ARG_AB_PASS_ID);
            fromLocationName = getArguments().getString(SelectSlotActivity.ARG_FROM_LOCATION_NAME);
            toLocationName = getArguments().getString(SelectSlotActivity.ARG_TO_LOCATION_NAME);
        }

        // After recreation the retained field still holds the old layout's toolbar. The toolbar is
        // therefore looked up again, and its icon and listener are set on the new one. When the
        // layout is the same, this setup is skipped.
        if (mToolbar == null || mToolbar != mRootView.findViewById(R.id.select_slot_toolbar)) {
            mToolbar = mRootView.findViewById(R.id.select_slot_toolbar);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates back only when the presenter allows it.
                    // getActivity().onBackPressed then goes through the activity, which calls this
                    // fragment's onBackPressed, so onClickBack runs a second time for the same
                    // tap.
                    if (mPresenter.onClickBack()) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
        // Runs on every onActivityCreated, so after recreation the retained presenter is
        // initialised again with the same arguments.
        mPresenter.init(title, abPassId, isMorning, fromLocation, toLocation,
                timeWindow, selectSlotFlowType, fromLocationName, toLocationName);
    }

    /**
     * Shows each view whose flag is true and hides the rest. Every caller sets exactly one flag,
     * so only one of loading, error or list is visible at a time.
     */
    private void configureScreens(boolean isError, boolean isLoading, boolean isContent) {
        mRootView.findViewById(R.id.select_slot_loading)
                .setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.select_slot_error).setVisibility(isError ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.select_slot_list)
                .setVisibility(isContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingScreen() {
        if (!isViewAvailable()) {
            return;
        }
        configureScreens(false, true, false);
    }

    @Override
    public void showContentScreen() {
        if (!isViewAvailable()) {
            return;
        }
        configureScreens(false, false, true);
    }

    @Override
    public void showErrorScreen(String errorMessage) {
        if (!isViewAvailable()) {
            return;
        }
        configureScreens(true, false, false);
        ((TextView) mRootView.findViewById(R.id.error_layout_title)).setText(
                ErrorMessages.EMPTY_FEED_GENERIC_TITLE);
        // A null message hides the message line rather than showing empty text.
        if (errorMessage != null) {
            mRootView.findViewById(R.id.error_layout_message).setVisibility(View.VISIBLE);
            ((TextView)mRootView.findViewById(R.id.error_layout_message)).setText(errorMessage);
        } else {
            mRootView.findViewById(R.id.error_layout_message).setVisibility(View.GONE);
        }

        // setOnClickListener replaces any earlier listener, so repeated error screens still call
        // onClickErrorRetry once per tap.
        mRootView.findViewById(R.id.error_layout_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickErrorRetry();
            }
        });
    }

    @Override
    public void showMessage(CharSequence message) {
        if (!isViewAvailable()) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogWhenSelectedSlotUnavailable() {
        if (!isViewAvailable()) {
            return;
        }
        Popup.showRoundedCornerDialog(getActivity(),
                getString(R.string.ab_slot_not_available_title),
                getString(R.string.ab_slot_not_available_message),
                getString(R.string.okay),
                null).show();
    }

    @Override
    public void configureList(List<Slot> slots, int currentSelectedSlotPosition,
                       boolean isSingleSelectionToBeDone, boolean isUnselectAllowed) {
        if (!isViewAvailable()) {
            return;
        }

        // A new SlotAdapter is built on each call, so the list is fully replaced rather than
        // updated. Row taps pass the slot and its position to the presenter.
        RecyclerView remainingLocsRV = mRootView.findViewById(R.id.select_slot_list);
        SlotRecyclerViewHelper.customiseRecyclerView(
                getActivity(), remainingLocsRV, new SlotAdapter(slots,
                        new SlotAdapter.ItemClickListener() {
                            @Override
                            public void onClickItem(Slot landmark, int position) {
                                mPresenter.onClickItem(landmark, position);
                            }
                        }, currentSelectedSlotPosition, isSingleSelectionToBeDone, isUnselectAllowed));
    }

    @Override
    public void configureToolbar(CharSequence title, CharSequence subtitle) {
        if (!isViewAvailable()) {
            return;
        }

        TextView toolbarTitle = mToolbar.findViewById(R.id.select_slot_toolbar_title);
        TextView toolbarSubtitle = mToolbar.findViewById(R.id.select_slot_toolbar_subtitle);
        toolbarTitle.setText(title);
        toolbarSubtitle.setText(subtitle);
    }

    @Override
    public void setDoneButtonVisibility(boolean show) {
        if (!isViewAvailable()) {
            return;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickDone();
            }
        };
        // When hidden, the button's listener is removed as well, so an invisible button forwards
        // no clicks.
        mRootView.findViewById(R.id.select_slot_done).setVisibility(show ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.select_slot_done)
                .setOnClickListener(show ? onClickListener : null);
    }

    @Override
    public void setNextButtonVisibility(boolean show) {
        if (!isViewAvailable()) {
            return;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickNext();
            }
        };
        // Same rule as the done button: hiding it also removes its listener.
        mRootView.findViewById(R.id.select_slot_next).setVisibility(show ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.select_slot_next)
                .setOnClickListener(show ? onClickListener : null);
    }

    @Override
    public void closePageWithResult(int result) {
        if (!isViewAvailable()) {
            return;
        }
        // The result is set before finish so the launching activity receives it.
        getActivity().setResult(result);
        getActivity().finish();
    }

    private boolean isViewAvailable() {
        // All four conditions must hold. Because the fragment is retained, presenter callbacks can
        // arrive while the activity is being replaced or closed.
        return getActivity() != null && !getActivity().isFinishing()
                && isAdded() && mRootView != null;
    }

    /**
     * Called from the activity's back handling. True means the activity may go back.
     */
    public boolean onBackPressed() {
        return mPresenter.onClickBack();
    }
}
