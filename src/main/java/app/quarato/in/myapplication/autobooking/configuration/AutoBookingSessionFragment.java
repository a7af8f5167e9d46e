/*
 * Shows one auto-booking session setup step as the passive view of a presenter. newInstance packs
 * the session status and the JSON-serialized config and pass into arguments, and onCreate rebuilds
 * them and creates the presenter. onActivityCreated starts the presenter with init once the
 * binding exists. The presenter then drives the screen through the IView methods, and each one
 * returns silently unless the activity is alive, the host listener is attached and the fragment is
 * added. Loader, navigation, action bar and success screen calls are forwarded to the host
 * activity. Clicks go back to the presenter, and onDestroyView tells it to destroy.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.myapplication.autobooking.timeslotdialog.SelectTimeSlotBottomSheet;
import app.quarato.in.myapplication.databinding.FragmentAutoBookingSessionBinding;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.SessionScreenData;
import app.quarato.in.v2.models.autobooking.TimeWindowViewData;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.gson.Gson;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AutoBookingSessionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AutoBookingSessionFragment extends Fragment implements AutoBookingSessionContract.IView {

    /**
     * Argument keys shared by newInstance and onCreate. Both sides must use these same constants.
     */
    private static final String ARG_AB_SETUP_SESSION = "param_ab_setup_session";
    private static final String ARG_AB_CONFIG_DATA = "param_ab_config_data";
    private static final String ARG_AB_PASS_DATA = "param_ab_pass_data";

    /**
     * Set in onCreateView; every setter reads views through it, so none may run before the view
     * exists.
     */
    private FragmentAutoBookingSessionBinding fragmentAutoBookingSessionBinding = null;

    /**
     * Built in onCreate, and only when arguments are present.
     */
    private AutoBookingSessionContract.IPresenter mPresenter;
    /**
     * The host activity, set in onAttach and cleared in onDetach. While it is null,
     * isActivityAvailable is false and every IView method does nothing.
     */
    private OnFragmentInteractionListener mListener;
    private View overlayView;

    /**
     * Objects go into the Bundle as JSON strings from the shared Gson, and onCreate parses them
     * back into fresh instances.
     */
    public static AutoBookingSessionFragment newInstance(String sessionSetupStatus,
                                                         AutoBookingConfigDto configDto,
                                                         AutoBookingDto abPass) {
        AutoBookingSessionFragment fragment = new AutoBookingSessionFragment();
        Bundle args = new Bundle();
        // A null status is stored as null; onCreate's getString then falls back to "MORNING".
        args.putString(ARG_AB_SETUP_SESSION, sessionSetupStatus);
        Gson gson = GsonFactory.getInstance();
        args.putString(ARG_AB_CONFIG_DATA, gson.toJson(configDto));
        // The key is left out for a null pass, and onCreate reads its absence as a null pass.
        if (abPass != null) {
            args.putString(ARG_AB_PASS_DATA, gson.toJson(abPass));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by setUpView and setTimeWindow, so the first render and later window changes look the
     * same.
     */
    private void setTimeWindowView(String timeWindowText, CharSequence reachTimeText, boolean showSuggestedSlotView, String operationalDaysText) {
        fragmentAutoBookingSessionBinding.abSessionValidityDays.setText(operationalDaysText);
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardTimeContainer.abSessionTimeText.setText(timeWindowText);

        TextView timeReachView = fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardTimeContainer.abSessionTimeReachTimeText;
        // A null reach text hides the line with GONE instead of showing empty text, so it takes no
        // space.
        if (reachTimeText != null) {
            timeReachView.setText(reachTimeText);
            timeReachView.setVisibility(View.VISIBLE);
        } else {
            timeReachView.setVisibility(View.GONE);
        }

        // Shows or hides the preferred-time group as a whole.
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardPreferredTimeGroup.setVisibility(showSuggestedSlotView ? View.VISIBLE : View.GONE);
    }

    private void setUpExitPopUp() {
        // Dialogs need a live activity; after detach or while finishing the popup is simply not
        // shown.
        if (!isActivityAvailable()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null root is fine because the dialog supplies the parent when setView is used.
        View view = getLayoutInflater().inflate(R.layout.dialog_autobooking_exit_setup, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Each button dismisses the dialog first, then reports the choice, so the presenter's
        // reaction runs with the popup already closed.
        view.findViewById(R.id.ab_exit_setup_positive_button).setOnClickListener(v -> {
            dialog.dismiss();
            mPresenter.onExitPopupPositiveButtonClick();
        });
        view.findViewById(R.id.ab_exit_setup_negative_button).setOnClickListener(v -> {
            dialog.dismiss();
            mPresenter.onExitPopupNegativeButtonClick();
        });
    }

    private void setUpSlotNotAvailableDialog(String title, String message) {
        if (!isActivityAvailable()) {
            return;
        }
        // A plain dialog with an OK label; the null argument registers no callback from this code.
        Popup.showRoundedCornerDialog(getActivity(), title, message, getString(R.string.okay), null).show();
    }

    @Override
    public void closeScreen() {
        if (!isViewAvailable()) return;
        mListener.closeCurrentPage();
    }

    @Override
    public void enableView(boolean enable) {
        if (!isViewAvailable()) return;
        // Enabling hides the overlay; disabling shows it over the content.
        overlayView.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        if (!isViewAvailable()) return;
        mListener.enableLoader(false);
    }

    @Override
    public void hideSuccessBottomBar() {
        if (!isViewAvailable()) return;
        fragmentAutoBookingSessionBinding.abSessionSuccessLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void loadEveningSession(AutoBookingConfigDto configDto, AutoBookingDto abPass, String sessionSetupStatus) {
        if (!isViewAvailable()) return;
        mListener.goToNextSession(configDto, abPass, sessionSetupStatus);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the presenter's first setUpView call finds the binding and
        // overlay ready.
        mPresenter.init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the callback interface. Any other host fails fast here, before
        // onCreate builds the presenter.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the presenter is never created, so newInstance is the expected way to
        // build this fragment.
        if (getArguments() != null) {
            Gson gson = GsonFactory.getInstance();
            AutoBookingConfigDto configDto = gson.fromJson(getArguments().getString(ARG_AB_CONFIG_DATA), AutoBookingConfigDto.class);
            AutoBookingDto abPass = null;
            // containsKey, not a null check, separates "no pass" from a stored pass.
            if (getArguments().containsKey(ARG_AB_PASS_DATA)) {
                abPass = gson.fromJson(getArguments().getString(ARG_AB_PASS_DATA), AutoBookingDto.class);
            }
            // The default applies when the key is missing or its value is null.
            String sessionSetUpStatus = getArguments().getString(ARG_AB_SETUP_SESSION, "MORNING");
            // Resources and activity are captured now; onAttach has already run, so getActivity is
            // set.
            mPresenter = AutoBookingSessionPresenterFactory.createPresenter(this, sessionSetUpStatus, configDto, abPass, new ResourceManger(getResources()), new AnalyticsHelper(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentAutoBookingSessionBinding = FragmentAutoBookingSessionBinding.inflate(inflater, container, false);
        // Kept as its own field so enableView can toggle it without going through the binding
        // path.
        overlayView = fragmentAutoBookingSessionBinding.abSessionOverlay;
        return fragmentAutoBookingSessionBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before the view is torn down, so later work it schedules does
        // not target a destroyed view.
        mPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes any late presenter callback return early through
        // isActivityAvailable.
        mListener = null;
    }

    @Override
    public void refreshScreen() {
        if (!isViewAvailable()) return;
        mListener.refreshView();
    }

    @Override
    public void setActionBar(String mTitle, String mSubTitle) {
        if (!isViewAvailable()) return;
        mListener.setActionBar(mTitle, mSubTitle);
    }

    @Override
    public void setTimeWindow(TimeWindowViewData timeWindowsViewData) {
        if (!isViewAvailable()) return;
        // Unpacks the view data into the same helper used at setup.
        setTimeWindowView(timeWindowsViewData.timeWindowText, timeWindowsViewData.reachTimeText, timeWindowsViewData.showSuggestedSlotView, timeWindowsViewData.operationalDaysText);
    }

    @Override
    public void setUpView(SessionScreenData sessionScreenData) {
        if (!isViewAvailable()) return;

        fragmentAutoBookingSessionBinding.abSessionTitle.setText(sessionScreenData.title);
        fragmentAutoBookingSessionBinding.abSessionTopBanner.setImageResource(sessionScreenData.bannerResourceId);
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardLocations.pdgdPickupName.setText(sessionScreenData.fromLocation);
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardLocations.pdgdDropName.setText(sessionScreenData.toLocation);
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardTimeContainer.abSessionTimeSessionTypeText.setText(sessionScreenData.timeLabel);

        // Click listeners are attached only here, so no taps reach the presenter before setUpView
        // has run.
        setTimeWindowView(sessionScreenData.timeWindowText, sessionScreenData.reachTimeText, sessionScreenData.showSuggestedSlotView, sessionScreenData.operationalDaysText);
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardTimeContainer.abSessionTimeContainer.setOnClickListener(v -> mPresenter.onTimeWindowClick());
        fragmentAutoBookingSessionBinding.abSessionCard.abSessionCardActionButton.setOnClickListener(v -> mPresenter.onConfirmButtonClick());

        fragmentAutoBookingSessionBinding.abSessionSkipLayout.bottomInfoBarText.setText(sessionScreenData.skipViewSubtext);
        fragmentAutoBookingSessionBinding.abSessionSkipLayout.bottomInfoBarTitle.setText(R.string.ab_session_skip_title);
        fragmentAutoBookingSessionBinding.abSessionSkipLayout.getRoot().setOnClickListener(v -> mPresenter.onSkipClick());
    }

    @Override
    public void showEasyAccessView() {
        if (!isViewAvailable()) return;
        mListener.showEasyAccessView();
    }

    @Override
    public void showErrorView(String message) {
        if (!isViewAvailable()) return;
        // Uses getActivity as the context, which the isViewAvailable guard above has just checked.
        Notify.with(getActivity()).message(message).show();
    }

    @Override
    public void showExitPopUp() {
        if (!isViewAvailable()) return;
        setUpExitPopUp();
    }

    @Override
    public void showLoader() {
        if (!isViewAvailable()) return;
        mListener.enableLoader(true);
    }

    @Override
    public void showSlotNotAvailableDialog(String title, String message) {
        if (!isViewAvailable()) return;
        setUpSlotNotAvailableDialog(title, message);
    }

    @Override
    public void showSuccessBottomBar(String title, String message) {
        if (!isViewAvailable()) return;
        fragmentAutoBookingSessionBinding.abSessionSuccessLayout.infoBannerIcon.setImageResource(R.drawable.ic_tick_white_bg);
        fragmentAutoBookingSessionBinding.abSessionSuccessLayout.infoBannerText.setText(title);
        fragmentAutoBookingSessionBinding.abSessionSuccessLayout.infoBannerSubText.setText(message);
        fragmentAutoBookingSessionBinding.abSessionSuccessLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessScreen(String configSuccessTitle, String activationSuccessMsgText) {
        if (!isViewAvailable()) return;
        mListener.showSuccessScreen(configSuccessTitle, activationSuccessMsgText);
    }

    @Override
    public void showTimeWindowList(List<Slot> slotList, String initialSlotId, int selectedSlotPos, SelectTimeSlotBottomSheet.OnClickTimeSlotListener listener) {
        if (!isViewAvailable()) return;

        // A new sheet is built on each call. It gets the slots, the preselected position, the
        // initial slot id and the listener that receives the pick.
        SelectTimeSlotBottomSheet slotBottomSheet = new SelectTimeSlotBottomSheet();
        slotBottomSheet.configure(slotList, selectedSlotPos, initialSlotId, listener);
        // The fixed tag names this sheet in the fragment manager.
        slotBottomSheet.show(getFragmentManager(), "Session_Time_Slot_Selection");
    }

    private boolean isActivityAvailable() {
        // True only while the activity exists, is not finishing and the host listener is still
        // attached.
        return (getActivity() != null && !getActivity().isFinishing() && mListener != null);
    }

    private boolean isViewAvailable() {
        // Also requires the fragment to be added; the IView methods check this before touching
        // views or the host.
        return isActivityAvailable() && isAdded();
    }

    /**
     * Callbacks the host activity must implement. onAttach enforces this, and every call from this
     * fragment passes through the availability guard first.
     */
    public interface OnFragmentInteractionListener {
        void enableLoader(boolean enable);

        void closeCurrentPage();

        void showEasyAccessView();

        void setActionBar(String mTitle, String mSubTitle);

        void goToNextSession(AutoBookingConfigDto configDto, AutoBookingDto abPass, String sessionSetUpStatus);

        void refreshView();

        void showSuccessScreen(String configSuccessTitle, String activationSuccessMsgText);
    }

    /**
     * Not a framework override, so the host activity must call this to forward back presses to the
     * presenter.
     */
    public void onBackPressed() {
        mPresenter.onBackButtonClick();
    }
}
