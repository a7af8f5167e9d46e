package app.quarato.in.myapplication.autobooking.editslots;

import app.quarato.in.v2.models.autobooking.AutoBookingDto;

public class EditAutobookingContract {

    /**
     * init shows a dto that passes isValidResponse directly. Any other value, including null,
     * triggers a network load.
     */
    interface EditAutobookingPresenterContract {

        /**
         * Init data and logic
         */
        void init(AutoBookingDto autobookingDto);

        /**
         * Reloads the pass; the result arrives through DataListener.onLoadAutocomplete.
         */
        void onRefresh();

        /**
         * These four open the stop or time picker for one slot. They do nothing until a pass is
         * loaded.
         */
        void onClickChangeStopsForEveningSlot();

        void onClickChangeStopsForMorningSlot();

        void onClickChangeTimeForEveningSlot();

        void onClickChangeTimeForMorningSlot();

        /**
         * Handle opening help center url
         */
        void onClickFaqButton();

        /**
         * Handle re-new
         */
        void onClickRenewButton();

        void onClickOkayOnRenewSuccess();

        /**
         * Handle press of "retry" button
         */
        void onClickRetryFromErrorPage();

        /**
         * Ask for confirmation when a slot is switched off, enable it otherwise
         */
        void onToggleEveningSlot(boolean isChecked);

        void onToggleMorningSlot(boolean isChecked);

        /**
         * Handle confirmation and submit data
         */
        void onConfirmDisableRideCard(boolean isMorning);

        /**
         * Nothing is sent, since the card already shows its previous state.
         */
        void onDismissDisableRideCard(boolean isMorning);

        /**
         * Detaches the presenter from the shared data object and cancels its pending requests.
         */
        void destroy();

    }

    interface EditAutobookingViewContract {
        /**
         * @param stringMessage error message, may be {@code null}
         */
        void showErrorPage(boolean isShown, String stringMessage);

        void showMessage(CharSequence stringMessage);

        /**
         * Show shimmering or loading screen to wait for data
         * Call this method when opening the page, refresh, load pass details, renewing
         */
        void showLoading(boolean isShown);

        /**
         * Show confirmation dialog
         */
        void showConfirmationDialogWhenToggleDisabled(boolean isMorning);

        /**
         * Show or hide the renew success dialog
         */
        void showRenewSuccessDialog(boolean isShown, CharSequence title, CharSequence message);

        /**
         * Show expired or expiring on string
         */
        void configureExpiryLabel(CharSequence label);

        /**
         * Expire date of ab pass
         */
        void configureExpiryDate(CharSequence expiryDate);

        void configureMorningRideCard(boolean isEnable,String startLocation, String endLocation, String timeWindow, String etaTime, String notificationTime, String autobookingTime);
        void configureEveningRideCard(boolean isEnable, String startLocation, String endLocation, String timeWindow, String etaTime, String notificationTime, String autobookingTime);
        void configureHowItWorksSections(String notificationTime);
        void configureRenewSection(boolean isCanRenew);
        void configureFaqSection();
        CharSequence getString(int id);
        void openHelpCenterPage(String url);
        /**
         * ruleId receives the pass id, and isFromMorningSlot picks which slot is edited.
         */
        void openSlotSelectionPage(CharSequence timeOfDay, String ruleId,
                                   boolean isFromMorningSlot,
                                   String fromLocationId, String toLocationId, String sessionTimeId, String fromLocationName, String toLocationName);
        void openTimeSelectionPage(CharSequence timeOfDay, String ruleId,
                                   boolean isFromMorningSlot,
                                   String fromLocationId, String toLocationId, String sessionTimeId, String fromLocationName, String toLocationName);

    }

    /**
     * Holds the last valid pass and reports results to a single subscribed listener.
     */
    interface EditAutobookingDataContract {
        void loadAutoBookingData();

        void unsubscribe(DataListener listener);

        /**
         * Null until a valid pass is loaded or preloaded.
         */
        AutoBookingDto getAutoBookingDto();

        void renewPass();

        boolean isValidResponse(AutoBookingDto bookingDto);

        void toggleMorningSlot(boolean isActive);

        void toggleEveningSlot(boolean isActive);

        /**
         * An invalid dto is ignored and the cached pass is kept.
         */
        void setPreloadedData(AutoBookingDto autoBookingDto);

        void subscribe(DataListener dataListener);
    }

    /**
     * On failure the dto is null and the message may be null.
     */
    public interface DataListener {
        /**
         * Call when a response of {@link EditAutobookingDataContract#loadAutoBookingData()} is received
         */
        void onLoadAutocomplete(boolean status, AutoBookingDto autoBookingDto, String errorMessage);

        /**
         * Call when a response of {@link EditAutobookingDataContract#renewPass()} is received
         */
        void onLoadRenewAbPass(boolean status, AutoBookingDto autoBookingDto, String errorMessage);

        void onLoadTogglingEveningSlot(boolean status, AutoBookingDto autoBookingDto, String errorMessage);

        void onLoadTogglingMorningSlot(boolean status, AutoBookingDto autoBookingDto, String errorMessage);
    }
}
