/*
 * Defines the two sides of the session setup screen. The presenter drives the screen only through
 * IView: loader, error, dialogs, time-window list, success bar and navigation to the evening
 * session. The view reports each user action back through IPresenter. init starts the flow, and
 * destroy ends it.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.timeslotdialog.SelectTimeSlotBottomSheet;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.SessionScreenData;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.models.autobooking.TimeWindowViewData;

import java.util.List;

public interface AutoBookingSessionContract {

    /**
     * Commands the presenter issues to the screen; the fragment implementation ignores each one
     * once it is no longer attached.
     */
    interface IView {

        void setUpView(SessionScreenData sessionScreenData);

        void setTimeWindow(TimeWindowViewData timeWindowViewData);

        void hideLoader();

        void showLoader();

        void showErrorView(String message);

        void closeScreen();

        void setActionBar(String mTitle, String mSubTitle);

        void loadEveningSession(AutoBookingConfigDto configDto, AutoBookingDto abPass, String sessionSetUpStatus);

        void showEasyAccessView();

        void showExitPopUp();

        void showSlotNotAvailableDialog(String title, String message);

        /**
         * The slot list is shown with one position preselected. The chosen slot comes back through
         * the listener, not as a return value.
         */
        void showTimeWindowList(List<Slot> slotList, String initialSlotId, int selectedSlotPos, SelectTimeSlotBottomSheet.OnClickTimeSlotListener listener);

        void showSuccessBottomBar(String title, String message);

        void hideSuccessBottomBar();

        void refreshScreen();

        void enableView(boolean enable);

        void showSuccessScreen(String configSuccessTitle, String activationSuccessMsgText);
    }

    /**
     * Lifecycle and click callbacks the view forwards. Clicks only reach it after setUpView has
     * wired the listeners.
     */
    interface IPresenter {

        void init();

        void onTimeWindowClick();

        void onConfirmButtonClick();

        void onExitPopupPositiveButtonClick();

        void onExitPopupNegativeButtonClick();

        void onBackButtonClick();

        void onSkipClick();

        /**
         * Pick-up and drop windows are reported together as one selection.
         */
        void onTimeWindowSelected(TimeWindowDto selectedPickUpTimeWindow, TimeWindowDto selectedDropTimeWindow);

        void destroy();
    }
}
