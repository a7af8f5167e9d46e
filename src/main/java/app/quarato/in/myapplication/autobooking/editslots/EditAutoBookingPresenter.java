/*
 * Drives the auto-booking pass edit screen. It takes an AutoBookingDto from the data layer, turns
 * its morning and evening rides, expiry and renew state into view calls, and turns user actions
 * into data requests. Each request that changes data shows the loading state first. The matching
 * DataListener callback then hides it and either redraws the screen from the returned DTO or shows
 * the error message. init must run before any other call because it subscribes this presenter and
 * creates the message helper, and destroy unsubscribes it. The hasViewBeenConfigured flag records
 * whether a full render has happened, which decides whether a failed load shows the error page and
 * whether slot toggles are accepted.
 */
package app.quarato.in.myapplication.autobooking.editslots;

import androidx.annotation.NonNull;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.helpers.MessageHelper;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;

public class EditAutoBookingPresenter implements EditAutobookingContract.EditAutobookingPresenterContract, EditAutobookingContract.DataListener {

    /**
     * Fallback help-center URL used by onClickFaqButton when no DTO is cached or the cached DTO
     * has no help-center URL.
     */
    private static final String DEFAULT_HELPCENTER_URL = "https://helpcenter.example/help";

    private EditAutobookingContract.EditAutobookingViewContract mView;

    private EditAutobookingContract.EditAutobookingDataContract mData;

    private MessageHelper mMessageHelper;
    /**
     * Becomes true only after configureView has rendered a valid DTO, and it stays true through
     * later failures, so a failed refresh keeps the old content instead of showing the error page.
     */
    private boolean hasViewBeenConfigured;

    public EditAutoBookingPresenter(EditAutobookingContract.EditAutobookingViewContract view, EditAutobookingContract.EditAutobookingDataContract data) {
        mView = view;
        mData = data;
    }

    /* Configure view */
    private void configureEveningRide(boolean isEnable, @NonNull AutoBookingDto autoBookingDto) {
        // isEnable is passed separately from eveningActive so the toggle handlers can draw the
        // card in a state other than the stored one while a change is pending. The card times come
        // from the slot's ETA and the pass-wide bookingTime and autoBookingTime.
        mView.configureEveningRideCard(isEnable,
                autoBookingDto.eveningFromLocation.name,
                autoBookingDto.eveningToLocation.name,
                DateTimeUtils.getTimeWindowText(autoBookingDto.eveningTimeWindow.fromTime, autoBookingDto.eveningTimeWindow.toTime),
                DateTimeUtils.getTimeOfDay(autoBookingDto.eveningTimeWindow.eta),
                DateTimeUtils.getTimeOfDay(autoBookingDto.bookingTime),
                DateTimeUtils.getTimeOfDay(autoBookingDto.autoBookingTime));
    }

    /**
     * Morning counterpart of configureEveningRide: it reads the morning locations and time window
     * but shows the same pass-wide booking and auto-booking times.
     */
    private void configureMorningRide(boolean isEnable, @NonNull AutoBookingDto autoBookingDto) {
        mView.configureMorningRideCard(isEnable,
                autoBookingDto.morningFromLocation.name,
                autoBookingDto.morningToLocation.name,
                DateTimeUtils.getTimeWindowText(autoBookingDto.morningTimeWindow.fromTime, autoBookingDto.morningTimeWindow.toTime),
                DateTimeUtils.getTimeOfDay(autoBookingDto.morningTimeWindow.eta),
                DateTimeUtils.getTimeOfDay(autoBookingDto.bookingTime),
                DateTimeUtils.getTimeOfDay(autoBookingDto.autoBookingTime));
    }

    /**
     * Redraws the whole screen from one DTO and ends by hiding the loading state, so the success
     * callbacks that call it need no separate showLoading(false).
     */
    private void configureView(@NonNull AutoBookingDto autoBookingDto) {
        configureMorningRide(autoBookingDto.morningActive, autoBookingDto);
        configureEveningRide(autoBookingDto.eveningActive, autoBookingDto);
        // A pass counts as running only if it has days left and validTo (in milliseconds) is still
        // in the future, and if either check fails the expired label is shown. Example:
        // remainingDays 5 with a future validTo shows the expires-in label and "5 Days (date)",
        // while remainingDays 0 shows the expired-on label with only the date.
        if (autoBookingDto.remainingDays.intValue() > 0 && autoBookingDto.validTo > System.currentTimeMillis()) {
            mView.configureExpiryLabel(mView.getString(R.string.ab_expires_in));
            // validTo is divided by 1000 because the date helper is given seconds, while the check
            // above compares validTo with System.currentTimeMillis.
            mView.configureExpiryDate(String.format("%s Days (%s)", autoBookingDto.remainingDays, DateTimeUtils.getReadableDateString(autoBookingDto.validTo / 1000)));
        }
        else {
            mView.configureExpiryLabel(mView.getString(R.string.ab_expired_on));
            mView.configureExpiryDate(DateTimeUtils.getReadableDateString(autoBookingDto.validTo / 1000));
        }
        mView.configureRenewSection(autoBookingDto.showRenew);
        mView.configureHowItWorksSections(DateTimeUtils.getTimeOfDay(autoBookingDto.bookingTime));
        mView.showLoading(false);
    }

    @Override
    public void init(AutoBookingDto autoBookingDto) {
        // Reset at the start because the flag controls error-page display and toggle handling, and
        // it must only become true after a valid DTO has been rendered.
        hasViewBeenConfigured = false;
        mMessageHelper = new MessageHelper();
        // Subscribing before any load request ensures that the response to loadAutoBookingData
        // below reaches onLoadAutocomplete.
        mData.subscribe(this);
        // The renew section and the renew success dialog start hidden, and configureView later
        // shows the section according to showRenew.
        mView.configureRenewSection(false);
        mView.configureFaqSection();
        mView.showRenewSuccessDialog(false, null, null);

        // Load pass
        mView.showLoading(true);
        // A DTO passed in by the caller is used directly when it passes the data layer's field
        // check, and it is also stored there so the click handlers' getAutoBookingDto calls see
        // it. Otherwise the pass is fetched, and the loading state stays up until
        // onLoadAutocomplete.
        if (mData.isValidResponse(autoBookingDto)) {
            mView.showLoading(false);
            mData.setPreloadedData(autoBookingDto);
            configureView(autoBookingDto);
            hasViewBeenConfigured = true;
        }
        else {
            mData.loadAutoBookingData();
        }
    }

    @Override
    public void onClickChangeStopsForEveningSlot() {
        // Uses the data layer's cached DTO, so the page opens with the last valid response, and
        // the click is ignored when nothing is cached. The false argument below marks the evening
        // slot.
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        if (!isAutobookingDtoValid(autoBookingDto)) {
            return;
        }

        mView.openSlotSelectionPage(mView.getString(R.string.ab_evening_ride),
                autoBookingDto.abPassId,
                false,
                autoBookingDto.eveningFromLocation.id,
                autoBookingDto.eveningToLocation.id,
                autoBookingDto.eveningTimeWindow.id,
                autoBookingDto.eveningFromLocation.name,
                autoBookingDto.eveningToLocation.name);
    }

    @Override
    public void onClickChangeStopsForMorningSlot() {
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        if (!isAutobookingDtoValid(autoBookingDto)) {
            return;
        }

        mView.openSlotSelectionPage(mView.getString(R.string.ab_morning_ride),
                autoBookingDto.abPassId,
                true, // Morning
                autoBookingDto.morningFromLocation.id,
                autoBookingDto.morningToLocation.id,
                autoBookingDto.morningTimeWindow.id,
                autoBookingDto.morningFromLocation.name,
                autoBookingDto.morningToLocation.name);
    }

    @Override
    public void onClickChangeTimeForEveningSlot() {
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        if (!isAutobookingDtoValid(autoBookingDto)) {
            return;
        }

        // Takes the same arguments as the change-stops page; only the destination page is
        // different.
        mView.openTimeSelectionPage(mView.getString(R.string.ab_evening_ride),
                autoBookingDto.abPassId,
                false,
                autoBookingDto.eveningFromLocation.id,
                autoBookingDto.eveningToLocation.id,
                autoBookingDto.eveningTimeWindow.id,
                autoBookingDto.eveningFromLocation.name,
                autoBookingDto.eveningToLocation.name);
    }

    @Override
    public void onClickChangeTimeForMorningSlot() {
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        if (!isAutobookingDtoValid(autoBookingDto)) {
            return;
        }

        mView.openTimeSelectionPage(mView.getString(R.string.ab_morning_ride),
                autoBookingDto.abPassId,
                true,
                autoBookingDto.morningFromLocation.id,
                autoBookingDto.morningToLocation.id,
                autoBookingDto.morningTimeWindow.id,
                autoBookingDto.morningFromLocation.name,
                autoBookingDto.morningToLocation.name);
    }

    @Override
    public void onClickFaqButton() {
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        // Falls back to the default page both when no DTO is cached and when the cached DTO has no
        // URL.
        if (isAutobookingDtoValid(autoBookingDto) && autoBookingDto.abHelpCenterUrl != null) {
            mView.openHelpCenterPage(autoBookingDto.abHelpCenterUrl);
        }
        else {
            mView.openHelpCenterPage(DEFAULT_HELPCENTER_URL);
        }
    }

    @Override
    public void onClickRenewButton() {
        // There is no check here, because renewPass itself reports a generic error through
        // onLoadRenewAbPass when nothing is cached, and that callback hides the loading state
        // again.
        mView.showLoading(true);
        mData.renewPass();
    }

    @Override
    public void onClickRetryFromErrorPage() {
        mView.showLoading(true);
        mData.loadAutoBookingData();
    }

    @Override
    public void onConfirmDisableRideCard(boolean isMorning) {
        // Only the disable path ends here: enabling is sent straight from the toggle handlers,
        // while disabling waits for the user to confirm in the dialog.
        mView.showLoading(true);
        if (isMorning) {
            mData.toggleMorningSlot(false);
        }
        else {
            mData.toggleEveningSlot(false);
        }
    }

    /**
     * Nothing needs undoing, because the toggle handler already redrew the card as enabled before
     * it showed the dialog.
     */
    @Override
    public void onDismissDisableRideCard(boolean isMorning) {
    }

    @Override
    public void onLoadAutocomplete(boolean status, AutoBookingDto autoBookingDto, String errorMessage) {
        // The error page is hidden on every response and shown again only when the load failed and
        // nothing has been rendered yet. A failed refresh after a successful render keeps the old
        // content and shows only the message.
        mView.showLoading(false);
        mView.showErrorPage(false, errorMessage); //Hide error page
        if (status && isAutobookingDtoValid(autoBookingDto)) {
            configureView(autoBookingDto);
            hasViewBeenConfigured = true;
        }
        else {
            if (errorMessage != null) {
                mView.showMessage(errorMessage);
            }

            if (!hasViewBeenConfigured) {//First time
                mView.showErrorPage(true, errorMessage);
            }
        }
    }

    @Override
    public void onClickOkayOnRenewSuccess() {
        mView.showRenewSuccessDialog(false, null, null);
    }

    @Override
    public void onLoadRenewAbPass(boolean status, AutoBookingDto autoBookingDto, String errorMessage) {
        mView.showLoading(false);
        // On success the screen is redrawn before the dialog opens. The title and message default
        // to resource strings, and each is replaced only when the helper finds a non-null value in
        // non-empty metadata. For example, metadata that gives a title but no message shows the
        // custom title with the default message.
        if (status && isAutobookingDtoValid(autoBookingDto)) {
            configureView(autoBookingDto);
            CharSequence title = mView.getString(R.string.ab_renewed);
            CharSequence message = mView.getString(R.string.ab_renewed_periodic);
            if (autoBookingDto.metadata != null && autoBookingDto.metadata.size() > 0) {
                String temp = mMessageHelper.getRenewPassTitleFromMetadata(autoBookingDto.metadata);
                title = temp != null ? temp : title;
                temp = mMessageHelper.getRenewPassMessageFromMetadata(autoBookingDto.metadata);
                message = temp != null ? temp : message;
            }
            mView.showRenewSuccessDialog(true, title, message);
        }
        else {
            if (errorMessage != null) {
                mView.showMessage(errorMessage);
            }
        }
    }

    @Override
    public void onLoadTogglingEveningSlot(boolean status, AutoBookingDto autoBookingDto, String errorMessage) {
        // On failure nothing is redrawn, so the card keeps the state drawn before the request,
        // which is its state before the toggle.
        mView.showLoading(false);
        if (status && isAutobookingDtoValid(autoBookingDto)) {
            configureView(autoBookingDto);
        }
        else {
            if (errorMessage != null) {
                mView.showMessage(errorMessage);
            }
        }
    }

    @Override
    public void onLoadTogglingMorningSlot(boolean status, AutoBookingDto autoBookingDto, String errorMessage) {
        mView.showLoading(false);
        if (status && isAutobookingDtoValid(autoBookingDto)) {
            configureView(autoBookingDto);
        }
        else {
            if (errorMessage != null) {
                mView.showMessage(errorMessage);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Unlike init, this keeps hasViewBeenConfigured, so a failed refresh leaves the current
        // content in place.
        mView.showLoading(true);
        mData.loadAutoBookingData();
    }

    @Override
    public void onToggleEveningSlot(boolean isChecked) {
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        // Ignores the toggle when nothing is cached or when the switch already matches
        // eveningActive, so only real changes lead to a request or a dialog. Unboxing
        // eveningActive here relies on isValidResponse having required it for any cached DTO.
        if (!isAutobookingDtoValid(autoBookingDto) || (autoBookingDto.eveningActive == isChecked)) {
            return;
        }
        if (!hasViewBeenConfigured) {
            return;
        }

        // Draws the card in its old state, the opposite of isChecked, until the change is settled.
        // Example: the user switches evening on, so the card is drawn off, loading is shown and
        // toggleEveningSlot(true) is sent, and on success onLoadTogglingEveningSlot redraws the
        // card from the new eveningActive. When switching off, the card stays on while the
        // confirmation dialog is open.
        configureEveningRide(!isChecked, autoBookingDto);
        if (!isChecked) {
            mView.showConfirmationDialogWhenToggleDisabled(false);
        }
        else {
            mView.showLoading(true);
            mData.toggleEveningSlot(true);
        }
    }

    @Override
    public void onToggleMorningSlot(boolean isChecked) {
        AutoBookingDto autoBookingDto = mData.getAutoBookingDto();
        if (!isAutobookingDtoValid(autoBookingDto) || (autoBookingDto.morningActive == isChecked)) {
            return;
        }
        if (!hasViewBeenConfigured) {
            return;
        }

        // Morning counterpart: the dialog gets true, so a confirmation comes back as
        // onConfirmDisableRideCard(true).
        configureMorningRide(!isChecked, autoBookingDto);
        if (!isChecked) {
            mView.showConfirmationDialogWhenToggleDisabled(true);
        }
        else {
            mView.showLoading(true);
            mData.toggleMorningSlot(true);
        }
    }

    /**
     * A null check is enough because the data layer caches only DTOs that passed isValidResponse,
     * and its callbacks pass null on failure.
     */
    private boolean isAutobookingDtoValid(AutoBookingDto autoBookingDto) {
        return autoBookingDto != null;
    }

    @Override
    public void destroy() {
        // Drops the listener and cancels the data layer's pending requests, so no callback reaches
        // a destroyed view.
        mData.unsubscribe(this);
    }
}
