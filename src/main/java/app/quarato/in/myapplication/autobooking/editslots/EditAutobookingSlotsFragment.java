/*
 * Shows an auto-booking's morning and evening ride cards, expiry, renewal, FAQ and help sections,
 * acting as the passive view of a presenter. The presenter is built in onCreate and kept across
 * configuration changes because the fragment is retained. It gets the booking DTO from
 * onActivityCreated, where the DTO is read back from the Gson JSON stored in the arguments, and it
 * calls back into the configure and show methods here. Those view methods return early unless
 * isViewAvailable holds. User actions go to presenter methods, picker results come back through
 * onActivityResult, and the presenter is destroyed in onDetach.
 */
package app.quarato.in.myapplication.autobooking.editslots;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.autobooking.helpers.IntroViewHelper;
import app.quarato.in.myapplication.autobooking.helpers.SelectSlotFlowHelper;
import app.quarato.in.myapplication.autobooking.selectslot.SelectSlotActivity;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.BaseDialogClickListener;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.UiUtil;

import com.google.android.material.appbar.AppBarLayout;

public class EditAutobookingSlotsFragment extends Fragment implements
        EditAutobookingContract.EditAutobookingViewContract {

    /**
     * Bundle key under which getInstance stores the DTO as a JSON string and onActivityCreated
     * reads it back.
     */
    private static final String ARG_AUTOBOOKING_PASS_DATA = "arg_autobooking_pass_data";

    /**
     * Created once in onCreate and, since the instance is retained, shared by every view this
     * fragment inflates until onDetach destroys it.
     */
    private EditAutobookingContract.EditAutobookingPresenterContract mPresenter;
    /**
     * Replaced on each onCreateView; isViewAvailable treats null as no view, so presenter
     * callbacks before inflation are ignored.
     */
    private View mRootView;
    private IntroViewHelper mIntroViewHelper;

    /**
     * Serializes the DTO to JSON with the shared Gson instance so it fits in the arguments Bundle
     * as a plain string and is rebuilt with the same Gson in onActivityCreated.
     */
    public static EditAutobookingSlotsFragment getInstance(AutoBookingDto autoBookingPassData) {
        EditAutobookingSlotsFragment fragment = new EditAutobookingSlotsFragment();
        String jsonString = GsonFactory.getInstance().toJson(autoBookingPassData);
        Bundle args = new Bundle();
        args.putString(ARG_AUTOBOOKING_PASS_DATA, jsonString);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates to configureSlot with the evening title, time label and subtitle, where the
     * subtitle is the cardSubtitleTime formatted into a string resource. The switch, change-stops
     * and change-time listeners route to the evening variants of the presenter calls.
     */
    @Override
    public void configureEveningRideCard(boolean isActive,
                                         String pickupStopName,
                                         String dropStopName,
                                         String timeSelected,
                                         String predictedTime,
                                         String flexiiSlotId,
                                         String cardSubtitleTime) {
        if (!isViewAvailable())
            return;

        View eveningCardView = mRootView.findViewById(R.id.eab_evening_card);
        configureSlot(eveningCardView, isActive, getActivity().getString(R.string.ab_evening_ride),
                getActivity().getString(R.string.ab_auto_booking_time_msg, cardSubtitleTime),
                getActivity().getString(R.string.ab_evening_select_time),
                pickupStopName,
                dropStopName,
                timeSelected,
                predictedTime,
                flexiiSlotId,
                new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.onToggleEveningSlot(isChecked);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickChangeStopsForEveningSlot();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickChangeTimeForEveningSlot();
            }
        });
    }

    /**
     * Sets the expiry date text, which may be styled since it takes a CharSequence.
     */
    @Override
    public void configureExpiryDate(CharSequence expiryDate) {
        if (!isViewAvailable())
            return;

        TextView expiryDateTextView = (TextView) mRootView.findViewById(R.id.eab_expriy_date);
        expiryDateTextView.setText(expiryDate);
    }

    @Override
    public void configureExpiryLabel(CharSequence expiryLabel) {
        if (!isViewAvailable())
            return;

        TextView expiryLabelTextView = (TextView) mRootView.findViewById(R.id.eab_expires_in);
        expiryLabelTextView.setText(expiryLabel);
    }

    /**
     * The same listener is attached to both the FAQ label and its arrow, so tapping either reaches
     * onClickFaqButton.
     */
    @Override
    public void configureFaqSection() {
        if (!isViewAvailable())
            return;

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickFaqButton();
            }
        };

        mRootView.findViewById(R.id.eab_faq)
                .setOnClickListener(onClickListener);

        mRootView.findViewById(R.id.eab_faq_arrow)
                .setOnClickListener(onClickListener);
    }

    /**
     * Passes the current activity and root view to the intro helper, which was created once in
     * onCreate and so is reused across re-inflated views.
     */
    @Override
    public void configureHowItWorksSections(String helpCenterId) {
        if (!isViewAvailable())
            return;

        mIntroViewHelper.configureView(getActivity(), mRootView, helpCenterId);
    }

    /**
     * Mirrors configureEveningRideCard but fills the morning card and wires the morning presenter
     * callbacks.
     */
    @Override
    public void configureMorningRideCard(boolean isActive,
                                         String pickupStopName,
                                         String dropStopName,
                                         String timeSelected,
                                         String predictedTime,
                                         String flexiiSlotId,
                                         String cardSubtitleTime) {
        if (!isViewAvailable())
            return;

        View eveningCardView = mRootView.findViewById(R.id.eab_morning_card);
        configureSlot(eveningCardView, isActive, getActivity().getString(R.string.ab_morning_ride),
                getActivity().getString(R.string.ab_auto_booking_time_msg, cardSubtitleTime),
                getActivity().getString(R.string.ab_morning_select_time),
                pickupStopName,
                dropStopName,
                timeSelected,
                predictedTime,
                flexiiSlotId,
                new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.onToggleMorningSlot(isChecked);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickChangeStopsForMorningSlot();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickChangeTimeForMorningSlot();
            }
        });
    }

    /**
     * The container and its buffer are shown or hidden together. The renew click listener is
     * attached whether or not the section is visible. The HTML message is only parsed when it will
     * be shown.
     */
    @Override
    public void configureRenewSection(boolean configure) {
        if (!isViewAvailable())
            return;

        mRootView.findViewById(R.id.eab_renew_container)
                .setVisibility(configure ? View.VISIBLE : View.GONE);

        mRootView.findViewById(R.id.eab_renew_buffer)
                .setVisibility(configure ? View.VISIBLE : View.GONE);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickRenewButton();
            }
        };

        mRootView.findViewById(R.id.eab_button).setOnClickListener(clickListener);

        if (configure) {
            TextView renewMessageTextView = (TextView) mRootView.findViewById(R.id.eab_renew_message);
            String msg = getActivity().getResources().getString(R.string.ab_renew_message);
            Spanned spannedMessage = UiUtil.fromHtml(msg);
            renewMessageTextView.setText(spannedMessage);
        }
    }

    /**
     * Finishing the host activity is the only way this view closes, and nothing happens when the
     * view is unavailable.
     */
    public void closePage() {
        if (!isViewAvailable())
            return;
        getActivity().finish();
    }

    /**
     * Runs after onCreateView, so mRootView is set before init makes the presenter call back into
     * the view. With a retained instance this runs again after each recreation, so init is called
     * again. A missing argument or key passes null to init.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AutoBookingDto autoBookingPassData = null;
        if (getArguments() != null) {
            String jsonString = getArguments().getString(ARG_AUTOBOOKING_PASS_DATA);
            if (jsonString != null)
                autoBookingPassData = GsonFactory.getInstance().fromJson(jsonString, AutoBookingDto.class);
        }
        mPresenter.init(autoBookingPassData);
    }

    /**
     * Like the toolbar back arrow, simply finishes the activity, but only while the view is
     * available.
     */
    public void onBackPressed() {
        if (!isViewAvailable())
            return;
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so the presenter, across configuration changes; onCreate is
        // then not called again, so the presenter is created once.
        setRetainInstance(true);
        mIntroViewHelper = new IntroViewHelper();
        mPresenter = EditAutobookingFactory.getPresenter(this, EditAutobookingFactory.getData());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view.
        mRootView = inflater.inflate(R.layout.fragment_auto_booking_edit, container, false);

        Toolbar mToolbar = (Toolbar) mRootView.findViewById(R.id.eab_toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity may already be gone when the click arrives, so finish is only
                // called when it is present.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        AppBarLayout appBarLayout = mRootView.findViewById(R.id.eab_app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // One-shot flag: after the first full collapse, later offset changes return
            // immediately.
            boolean shortenFaq = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!shortenFaq) {
                    return;
                }
                int scrollRange = appBarLayout.getTotalScrollRange();
                // Clamping to at least 1 means a bar with no scroll range never counts as
                // collapsed. For example, range 0 becomes 1, and offset 0 gives 1 + 0, not 0. With
                // range 300, offset -300 gives 0 and counts as fully collapsed.
                scrollRange = scrollRange < 1 ? 1 : scrollRange;
                if (scrollRange + verticalOffset == 0) {
                    // app bar fully collapsed
                    shortenFaq = false;
                    mRootView.findViewById(R.id.eab_faq).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.eab_faq).setVisibility(View.VISIBLE);
                }
            }
        });

        return mRootView;
    }

    /**
     * Ties the presenter's lifetime to the fragment's attachment, not to each view, which matches
     * the retained instance.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.destroy();
    }

    /**
     * The last argument is a fixed screen label passed along with the help center id.
     */
    @Override
    public void openHelpCenterPage(String helpCenterId) {
        if (!isViewAvailable())
            return;
        getActivity().startActivity(WebViewActivity.getActivityIntent(getActivity(), helpCenterId, false, "Update Autobooking"));
    }

    /**
     * The request code is not checked, so a result code of 1 from either picker flow triggers a
     * presenter refresh. Any other result code leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            mPresenter.onRefresh();
        }
    }

    /**
     * Opens the picker in the stop-and-time flow and uses that flow's type number as the request
     * code. String.valueOf turns a null route name into the text "null".
     */
    @Override
    public void openSlotSelectionPage(CharSequence routeName, String routeId, boolean isMorning,
                                      String pickupId, String destinationId, String timeId, String peakClassId, String flexiiState) {
        if (!isViewAvailable())
            return;

        Intent intent = SelectSlotActivity.getInstance(getActivity(),
                pickupId, destinationId, timeId,
                SelectSlotFlowHelper.FlowType.STOP_AND_TIME, String.valueOf(routeName), routeId,
                isMorning, peakClassId, flexiiState);
        startActivityForResult(intent,
                SelectSlotFlowHelper.FlowType.STOP_AND_TIME.typeNo);
    }

    /**
     * Same as openSlotSelectionPage but in the time-only flow, with the time flow's type number as
     * request code.
     */
    @Override
    public void openTimeSelectionPage(CharSequence routeName, String routeId, boolean isMorning,
                                      String pickupId, String destinationId, String timeId, String peakClassId, String flexiiState) {
        if (!isViewAvailable())
            return;
        Intent intent = SelectSlotActivity.getInstance(getActivity(),
                pickupId, destinationId, timeId,
                SelectSlotFlowHelper.FlowType.TIME, String.valueOf(routeName), routeId,
                isMorning, peakClassId, flexiiState);
        startActivityForResult(intent,
                SelectSlotFlowHelper.FlowType.TIME.typeNo);
    }

    /**
     * Dismissing the dialog and pressing the negative button both call onDismissDisableRideCard,
     * so the presenter handles cancel and dismiss the same way. Only the positive button confirms
     * disabling the card. isMorning is final so the anonymous listener can capture which card it
     * concerns.
     */
    @Override
    public void showConfirmationDialogWhenToggleDisabled(final boolean isMorning) {
        if (!isViewAvailable())
            return;

        BaseDialogClickListener dialogClickListener = new BaseDialogClickListener() {
            @Override
            public void onDismissDialog() {
                mPresenter.onDismissDisableRideCard(isMorning);
            }

            @Override
            public void onNegativeButtonClick() {
                mPresenter.onDismissDisableRideCard(isMorning);
            }

            @Override
            public void onPositiveButtonClick() {
                mPresenter.onConfirmDisableRideCard(isMorning);
            }
        };

        Dialog dialog = Popup.showRoundedCornerDialogWithRedCta(getActivity(),
                getString(R.string.ab_card_disabled_title),
                getString(R.string.ab_card_disabled_message),
                getString(R.string.ab_card_disabled_positive_button),
                getString(R.string.ab_card_disabled_negative_button),
                dialogClickListener);
        dialog.show();
    }

    /**
     * The title is always set to a fixed generic text. The message row is shown only for a
     * non-null message.
     */
    @Override
    public void showErrorPage(boolean isShow, String errorMessage) {
        if (!isViewAvailable())
            return;

        mRootView.findViewById(R.id.eab_error)
                .setVisibility(isShow ? View.VISIBLE : View.GONE);

        ((TextView) mRootView.findViewById(R.id.error_layout_title))
                .setText(ErrorMessages.EMPTY_FEED_GENERIC_TITLE);

        if (errorMessage != null) {
            mRootView.findViewById(R.id.error_layout_message)
                    .setVisibility(View.VISIBLE);
            ((TextView) mRootView.findViewById(R.id.error_layout_message))
                    .setText(errorMessage);
        } else
            mRootView.findViewById(R.id.error_layout_message).setVisibility(View.GONE);

        // When the page is hidden the listener is cleared to null, so the retry action only
        // reaches the presenter while the error page is visible.
        View.OnClickListener onClickListener = null;
        if (isShow) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onClickRetryFromErrorPage();
                }
            };
        }
        mRootView.findViewById(R.id.error_layout_action)
                .setOnClickListener(onClickListener);
    }

    @Override
    public void showLoading(boolean visible) {
        if (!isViewAvailable())
            return;

        mRootView.findViewById(R.id.eab_loader).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(CharSequence message) {
        if (!isViewAvailable())
            return;

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is an in-layout view toggled by visibility, not a platform dialog. Its background,
     * texts and OK listener are set on every call, even when it is being hidden.
     */
    @Override
    public void showRenewSuccessDialog(boolean isShow, CharSequence title, CharSequence message) {
        if (!isViewAvailable())
            return;

        View renewSuccessDialogView = mRootView.findViewById(R.id.eab_renew_success_dialog);
        renewSuccessDialogView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        renewSuccessDialogView.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_primary_gradient));

        // title
        ((TextView) renewSuccessDialogView.findViewById(R.id.dsf_title))
                .setText(title);
        // message
        ((TextView) renewSuccessDialogView.findViewById(R.id.dsf_message))
                .setText(message);
        // button
        renewSuccessDialogView.findViewById(R.id.dsf_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onClickOkayOnRenewSuccess();
                    }
                });
    }

    /**
     * The guard used by every presenter-facing method: the activity must exist and not be
     * finishing, the fragment must be added, and a view must have been inflated.
     */
    private boolean isViewAvailable() {
        return getActivity() != null && !getActivity().isFinishing() && isAdded() && mRootView != null;
    }

    /**
     * Fills one ride card from the values given. isActive drives the header color, the subtitle
     * visibility, which time container shows, whether time taps are wired and whether change-stops
     * is visible.
     */
    private void configureSlot(View cardView, boolean isActive, String cardTitle,
                               String cardSubTitle, String timeTitle, String pickupName, String dropName,
                               String selectedTime, String predictedTime, String flexiiSlotId,
                               CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                               View.OnClickListener changeStopOnClickListener,
                               View.OnClickListener changeTimeOnClickListener) {

        // title
        TextView titleTextView = ((TextView) cardView.findViewById(R.id.eab_header_title));
        titleTextView.setText(cardTitle);
        // The header color is resolved from resources by active state, so a disabled card keeps
        // its title but shows the disabled color.
        titleTextView.setTextColor(getActivity().getResources().getColor(isActive ? R.color.slot_toggle_header_enabled
                : R.color.slot_toggle_header_disabled));

        TextView subtitleTextView = ((TextView) cardView.findViewById(R.id.eab_header_sub_title));
        if (isActive) {
            subtitleTextView.setText(cardSubTitle);
            subtitleTextView.setVisibility(View.VISIBLE);
        } else
            subtitleTextView.setVisibility(View.GONE);

        // stops of the slot
        ((TextView) cardView.findViewById(R.id.pdgd_pickup_name)).setText(pickupName);
        ((TextView) cardView.findViewById(R.id.pdgd_drop_name)).setText(dropName);

        // toggle slot
        Switch slotSwitch = (Switch) cardView.findViewById(R.id.eab_toggle);
        // setChecked is only called when the state really differs. The new listener is attached
        // afterwards, so this programmatic change is not reported through it.
        if (slotSwitch.isChecked() != isActive) {
            slotSwitch.setChecked(isActive);
        }
        slotSwitch.setOnCheckedChangeListener(onCheckedChangeListener);

        // time of the slot
        View activeTimeContainerView = cardView.findViewById(R.id.eab_time_container_activated);
        View inActiveTimeContainerView = cardView.findViewById(R.id.eab_time_container_deactivated);
        // Exactly one of the two time containers is visible at a time, chosen by isActive.
        activeTimeContainerView.setVisibility(isActive ? View.VISIBLE : View.GONE);
        inActiveTimeContainerView.setVisibility(isActive ? View.GONE : View.VISIBLE);
        if (isActive) {
            // title of the time section
            ((TextView) activeTimeContainerView.findViewById(R.id.ab_session_time_session_type_text))
                    .setText(timeTitle);

            // selected time
            ((TextView) activeTimeContainerView.findViewById(R.id.ab_session_time_text))
                    .setText(selectedTime);

            // predicted time by the system
            String template = getString(R.string.ab_you_will_reach_by, predictedTime);
            // The reach-by text is built from a resource template with the predicted time and then
            // parsed as HTML, so markup in the template is rendered.
            Spanned spannedMessage = UiUtil.fromHtml(template);
            ((TextView) activeTimeContainerView.findViewById(R.id.ab_session_time_reach_time_text))
                    .setText(spannedMessage);

            // The container and its icon both open time selection; these listeners are only set in
            // the active branch.
            activeTimeContainerView.setOnClickListener(changeTimeOnClickListener);
            cardView.findViewById(R.id.ab_session_time_icon).setOnClickListener(changeTimeOnClickListener);
        } else {
            ((TextView) inActiveTimeContainerView.findViewById(R.id.eab_default_time))
                    .setText(selectedTime);
        }

        // change stop button
        View changeStopsView = cardView.findViewById(R.id.eab_change_stops);
        // The change-stops listener is attached even when the button is hidden, so it works as
        // soon as a later call makes the card active.
        changeStopsView.setVisibility(isActive ? View.VISIBLE : View.GONE);
        changeStopsView.setOnClickListener(changeStopOnClickListener);
    }
}
