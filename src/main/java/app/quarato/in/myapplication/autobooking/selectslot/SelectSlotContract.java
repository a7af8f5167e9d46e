/*
 * Declares the four roles of the slot-selection screen. The View forwards clicks to the Presenter
 * and shows whatever screen it is told to. The Presenter drives the screen and asks Data for
 * landmarks, time windows and pass updates. Data reports each result back through the DataListener
 * that was registered with subscribe.
 */
package app.quarato.in.myapplication.autobooking.selectslot;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.LandmarkDto;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.models.autobooking.request.RequestGetLandmarks;
import app.quarato.in.v2.models.autobooking.request.RequestUpdatePass;

import java.util.List;

public interface SelectSlotContract {

    interface Presenter {
        void init(String title, String abPassId, Boolean isMorning, String fromLocation, String toLocation,
                  String timeWindow, int flowType,
                  String fromLocationName, String toLocationName);

        /**
         * Returns whether the caller should go on with the default back action. The fragment and
         * the activity both act only on true.
         */
        boolean onClickBack();

        void onClickItem(Slot slot, int position);

        void onClickDone();

        void onClickNext();

        void onClickErrorRetry();

        void destroy();
    }

    interface View {

        void showLoadingScreen();

        void showContentScreen();

        void showErrorScreen(String errorMessage);

        void showMessage(CharSequence message);

        void showDialogWhenSelectedSlotUnavailable();

        /**
         * selectedPosition is the row shown as selected. The two flags are passed to the list
         * adapter unchanged.
         */
        void configureList(List<Slot> slots, int selectedPosition, boolean isSingleSelectionToBeDone,
                    boolean isUnselectAllowed);

        void configureToolbar(CharSequence title, CharSequence subtitle);

        void setDoneButtonVisibility(boolean show);

        void setNextButtonVisibility(boolean show);

        void closePageWithResult(int result);

        /**
         * Lets the presenter format resource strings without holding a Context.
         */
        CharSequence getString(int resId, Object... formatArgs);
    }

    interface Data {
        /**
         * SelectSlotInteractor holds a single listener, so a later call replaces the earlier one.
         */
        void subscribe(SelectSlotContract.DataListener dataListener);

        void unsubscribe(SelectSlotContract.DataListener dataListener);

        void loadLandmarks(RequestGetLandmarks requestGetLandmarks);

        void loadTimeWindows(String timeWindowFromLandmarkId, String timeWindowToLandmarkId,
                String timeWindow);

        void updateAutobookingPass(RequestUpdatePass requestUpdatePass);

        void cancel();

        void clearFromLocationCache();

        void clearToLocationCache();

        void clearTimeWindowCache();
    }

    interface DataListener {
        /**
         * For all three callbacks, SelectSlotInteractor passes true, a non-null value and a null
         * message on success. On failure it passes false, null and an error message.
         */
        void onLoadLandmarks(boolean isSearchForFromTextView,
                             List<LandmarkDto> landmarks, String errorMessage);

        void onLoadTimeWindows(boolean isSearchForFromTextView,
                               List<TimeWindowDto> timeWindows, String errorMessage);

        void onUpdateAbPass(boolean isSearchForFromTextView,
                            AutoBookingDto autoBookingDto, String errorMessage);
    }
}
