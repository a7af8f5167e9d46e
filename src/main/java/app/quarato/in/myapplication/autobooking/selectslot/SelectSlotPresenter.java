/*
 * Runs a multi-step picker in which the user chooses a pickup stop, a drop stop and a time window
 * for an auto-booking pass, then submits the change. init checks its arguments, creates the
 * selection tracker and step helper, subscribes this presenter to the data source and loads the
 * first page. Next and back move the step helper and call loadPage, whose results return through
 * onLoadLandmarks or onLoadTimeWindows; these build a list converter and configure the view. Item
 * clicks record choices in the tracker, and done sends an update whose result arrives in
 * onUpdateAbPass. init must run before any click, and destroy ends the subscription.
 */
package app.quarato.in.myapplication.autobooking.selectslot;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.adapter.ListConverter;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.time.TimeSlot;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.myapplication.autobooking.helpers.LandmarkListConverter;
import app.quarato.in.myapplication.autobooking.helpers.SelectSlotFlowHelper;
import app.quarato.in.myapplication.autobooking.helpers.SelectSlotTracker;
import app.quarato.in.myapplication.autobooking.helpers.TimeWindowListConverter;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.BookingSession;
import app.quarato.in.v2.models.autobooking.LandmarkDto;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.models.autobooking.request.RequestGetLandmarks;
import app.quarato.in.v2.models.autobooking.request.RequestUpdatePass;

import java.util.List;

public class SelectSlotPresenter implements SelectSlotContract.Presenter, SelectSlotContract.DataListener {

    /**
     * Set by showLoadingPage and cleared whenever content, an error page or a failed update is
     * shown; back uses it to decide whether a request is still pending.
     */
    private boolean mIsLoading;
    private String mAbPassId;
    private String mTitle;
    /**
     * Derived from isMorning in init; its string form goes into time window loads and analytics
     * events.
     */
    private BookingSession.Type mBookingSession;

    private SelectSlotContract.View mView;
    private SelectSlotContract.Data mData;
    private SelectSlotFlowHelper mSelectSlotFlowHelper;
    private SelectSlotTracker mSelectSlotTracker;
    /**
     * Rebuilt on each successful list load so it always matches the page on screen; it is null
     * until the first load, which onClickItem checks.
     */
    private ListConverter mListConverter;
    /**
     * Limits the unavailable-slot dialog to once per visit to the time page; reset in init and
     * when backing out of that page.
     */
    private boolean mHasDisabledSlotDialogBeenShown;
    private AnalyticsHelper mAnalyticsHelper;

    /**
     * Tracker and flow helper are created only in init, so no other method may be called before
     * init succeeds.
     */
    public SelectSlotPresenter(SelectSlotContract.View view, SelectSlotContract.Data data, AnalyticsHelper helper) {
        mView = view;
        mData = data;
        mAnalyticsHelper = helper;
    }

    /**
     * Done and Next are mutually exclusive: showDone true shows Done and hides Next. Clears the
     * loading flag, since a list is now on screen.
     */
    private void configureView(CharSequence toolBarTitle, CharSequence subTitle,  boolean showDone,
                               List<Slot> slots, int selectedPosition, boolean showRequirePtLabel) {
        mView.configureToolbar(toolBarTitle, subTitle);
        mView.configureList(slots, selectedPosition, true, showRequirePtLabel);
        mView.setDoneButtonVisibility(showDone);
        mView.setNextButtonVisibility(!showDone);
        mView.showContentScreen();
        mIsLoading = false;
    }

    /**
     * Example: step 2 of 3 yields the formatted counter, while a one-step flow or step 4 of 3
     * yields null, so no subtitle is shown.
     */
    private CharSequence getStepTitle(int currentStep, int totalSteps) {
        if (currentStep > totalSteps || totalSteps == 1) {
            return null;
        }
        return mView.getString(R.string.ab_step_counter, currentStep, totalSteps);
    }

    /**
     * Page types not listed fall through to a null title.
     */
    private String getListTitle(SelectSlotFlowHelper.PageType pageType) {
        switch (pageType) {
            case SELECT_TIME:
                return String.valueOf(mView.getString(R.string.ab_select_pickup_time));
            case SELECT_FROM_LOCATION:
                return String.valueOf(mView.getString(R.string.ab_select_pickup_stop));
            case SELECT_TO_LOCATION:
                return String.valueOf(mView.getString(R.string.ab_select_drop_stop));
        }
        return null;
    }

    private void showErrorPage(String errorMessage) {
        mView.showErrorScreen(errorMessage);
        mIsLoading = false;
    }

    private void showLoadingPage() {
        mView.showLoadingScreen();
        mIsLoading = true;
    }

    /**
     * isForward is true on init, next and retry, so the cache for the target page is cleared and
     * its data reloaded; back passes false, leaving the target page's cache intact. Both current
     * stop ids go into every request, and the landmark flag is true only for the pickup stop page.
     */
    private void loadPage(boolean isForward) {
        SelectSlotFlowHelper.PageType pageType = mSelectSlotFlowHelper.getPage();
        String fromLocationId = mSelectSlotTracker.getCurrentFromLocationId();
        String toLocationId = mSelectSlotTracker.getCurrentToLocationId();

        switch (pageType) {
            case SELECT_TIME: {
                if (isForward) {
                    mData.clearTimeWindowCache();
                }
                mData.loadTimeWindows(fromLocationId, toLocationId, mBookingSession.toString());
                break;
            }
            case SELECT_TO_LOCATION: {
                if (isForward) {
                    mData.clearToLocationCache();
                }
                mData.loadLandmarks(new RequestGetLandmarks(fromLocationId, toLocationId, false));
                break;
            }
            case SELECT_FROM_LOCATION: {
                if (isForward) {
                    mData.clearFromLocationCache();
                }
                mData.loadLandmarks(new RequestGetLandmarks(fromLocationId, toLocationId, true));
                break;
            }
        }
    }

    /*View interaction*/
    @Override
    public void init(String toolbarTitle, String abPassId, Boolean isMorning,
            String selectedTimeWindowId, String fromLocationId, String toLocationId,
            int totalSteps, String fromLocationName, String toLocationName) {

        // Any missing required argument shows the generic error and closes with -1 before
        // subscribing. The two location names are not checked.
        if (toolbarTitle == null || abPassId == null || isMorning == null ||
                selectedTimeWindowId == null || fromLocationId == null ||
                toLocationId == null) {
            mView.showMessage(ErrorMessages.GENERIC_ERROR_MSG);
            mView.closePageWithResult(-1);
            return;
        }

        mTitle = toolbarTitle;
        mAbPassId = abPassId;
        mBookingSession = isMorning ? BookingSession.Type.MORNING : BookingSession.Type.EVENING;
        mHasDisabledSlotDialogBeenShown = false;
        mSelectSlotTracker = new SelectSlotTracker(selectedTimeWindowId, fromLocationId, toLocationId, fromLocationName, toLocationName);
        mSelectSlotFlowHelper = new SelectSlotFlowHelper(totalSteps);

        // Subscribing before the first load lets its result reach this listener.
        mData.subscribe(this);

        // Both buttons stay hidden until the first list arrives; configureView then shows exactly
        // one.
        mView.setDoneButtonVisibility(false);
        mView.setNextButtonVisibility(false);
        showLoadingPage();
        loadPage(true);
    }

    @Override
    public boolean onClickBack() {
        // Cancels the pending request before navigating away.
        if (mIsLoading) {
            mData.cancel();
        }

        // On the first step, or in a one-step flow, back closes the page with -1; both paths
        // return false.
        if (mSelectSlotFlowHelper.getCurrentStep() <= 1 || mSelectSlotFlowHelper.getTotalSteps() == 1) {
            mView.closePageWithResult(-1);
            return false;
        }

        // The page type is read before stepping back, so the switch clears the selection and cache
        // of the page being left.
        SelectSlotFlowHelper.PageType currentPageType = mSelectSlotFlowHelper.getCurrentPageType();
        mSelectSlotFlowHelper.showPreviousPage();

        switch (currentPageType) {
            case SELECT_TIME: {
                // Clearing the initial selection too means the next visit records a fresh first
                // tap.
                mSelectSlotTracker.setSelectedTimeWindowId(null);
                mSelectSlotTracker.setInitialSelectionTimeWindowId(null);
                mHasDisabledSlotDialogBeenShown = false;
                mData.clearTimeWindowCache();
                break;
            }
            case SELECT_FROM_LOCATION: {
                mSelectSlotTracker.setSelectedFromLocation(null, null);
                mData.clearFromLocationCache();
                break;
            }
            case SELECT_TO_LOCATION: {
                mSelectSlotTracker.setSelectedToLocation(null, null);
                mData.clearToLocationCache();
                break;
            }
        }

        loadPage(false);
        return false;
    }

    @Override
    public void onClickDone() {
        // All three ids must be set; they may already be filled from init, so Done can succeed
        // without a tap on every page.
        boolean validPick = mSelectSlotTracker.getCurrentTimeWindowId() != null &&
                mSelectSlotTracker.getCurrentToLocationId() != null &&
                mSelectSlotTracker.getCurrentFromLocationId() != null;

        if (validPick) {
            showLoadingPage();
            // The first time window argument is the first one tapped on this visit, even an
            // unavailable one, else the current one. Example: tapping unavailable A, then
            // available B, sends A and B; with no taps, both equal the id from init.
            mData.updateAutobookingPass(new RequestUpdatePass(
                    mAbPassId,
                    mSelectSlotTracker.getInitialSelectionTimeWindowId() == null ? mSelectSlotTracker.getCurrentTimeWindowId() : mSelectSlotTracker.getInitialSelectionTimeWindowId(),
                    mSelectSlotTracker.getCurrentTimeWindowId(),
                    mBookingSession,
                    mSelectSlotTracker.getCurrentFromLocationId(),
                    mSelectSlotTracker.getCurrentToLocationId()
            ));
        } else {
            mView.showMessage(ErrorMessages.AUTOBOOKING_SLOTS_NO_SELECTION_ERROR);
        }
    }

    @Override
    public void onClickNext() {
        boolean validPick;
        // Only the current page's choice is validated before moving on.
        switch (mSelectSlotFlowHelper.getCurrentPageType()) {
            case SELECT_FROM_LOCATION:
                validPick = mSelectSlotTracker.getCurrentFromLocationId() != null;
                break;
            case SELECT_TO_LOCATION:
                validPick = mSelectSlotTracker.getCurrentToLocationId() != null;
                break;
            case SELECT_TIME:
                validPick = mSelectSlotTracker.getCurrentTimeWindowId() != null;
                break;
            default:
                validPick = false;
                break;
        }

        if (validPick) {
            showLoadingPage();
            // The step advances before loadPage so that loadPage reads the new page type.
            mSelectSlotFlowHelper.showNextPage();
            loadPage(true);
        } else {
            mView.showMessage(ErrorMessages.AUTOBOOKING_SLOTS_NO_SELECTION_ERROR);
        }
    }

    @Override
    public void onClickErrorRetry() {
        // Retry reloads as a forward move, so that page's cache is cleared first.
        showLoadingPage();
        loadPage(true);
    }

    @Override
    public void onClickItem(Slot item, int position) {
        // Ignores clicks that arrive before any list has loaded.
        if (mListConverter == null || mSelectSlotFlowHelper.getPage() == null) {
            return;
        }

        // The position, not the Slot, is mapped back to its DTO; positions with no backing item
        // are ignored.
        Object selectedItem = mListConverter.getItemForPosition(position);
        if (selectedItem == null) {
            return;
        }

        switch (mSelectSlotFlowHelper.getPage()) {
            case SELECT_TIME: {
                // These casts rely on the converter having been built for the current page type.
                TimeWindowDto timeWindowDto = (TimeWindowDto) selectedItem;
                TimeSlot timeSlotItem = (TimeSlot) item;
                if (mSelectSlotTracker.getInitialSelectionTimeWindowId() == null) {
                    mSelectSlotTracker.setInitialSelectionTimeWindowId(timeWindowDto.id);
                }

                // An unavailable slot leaves the selection unchanged; the dialog and analytics
                // event happen only on the first such tap.
                if (timeWindowDto.slotAvailable) {
                    mSelectSlotTracker.setSelectedTimeWindowId(timeWindowDto.id);
                } else if (!mHasDisabledSlotDialogBeenShown) {
                    mView.showDialogWhenSelectedSlotUnavailable();
                    mHasDisabledSlotDialogBeenShown = true;
                    mAnalyticsHelper.logTimeWindowNotAvailable(
                            mBookingSession.toString(),
                            timeWindowDto.fromTime,
                            timeWindowDto.toTime,
                            timeSlotItem.getTimeSlotTitle(),
                            mSelectSlotTracker.getCurrentFromLocationName(),
                            mSelectSlotTracker.getCurrentToLocationName());
                }
                break;
            }
            case SELECT_FROM_LOCATION: {
                // The name is stored with the id so analytics can report stop names later.
                mSelectSlotTracker.setSelectedFromLocation(((LandmarkDto) selectedItem).id, ((LandmarkDto) selectedItem).name);
                break;
            }
            case SELECT_TO_LOCATION: {
                mSelectSlotTracker.setSelectedToLocation(((LandmarkDto) selectedItem).id, ((LandmarkDto) selectedItem).name);
                break;
            }
        }
    }

    @Override
    public void onLoadTimeWindows(boolean success, List<TimeWindowDto> data, String errorMessage) {
        // A null or empty list counts as failure; the error page receives errorMessage, which may
        // be null.
        if (success && data != null && data.size() != 0) {
            mListConverter = new TimeWindowListConverter(data, getListTitle(mSelectSlotFlowHelper.getPage()));
            // Preselects the current time window so a returning user sees their earlier choice.
            int position = mListConverter.getPositionForItemId(mSelectSlotTracker.getCurrentTimeWindowId());
            // Done appears once the current step reaches the total: step 3 of 3 shows Done, step 2
            // of 3 shows Next.
            configureView(mTitle, getStepTitle(mSelectSlotFlowHelper.getCurrentStep(), mSelectSlotFlowHelper.getTotalSteps()),
                    mSelectSlotFlowHelper.getCurrentStep() >= mSelectSlotFlowHelper.getTotalSteps(), mListConverter.getSlots(), position, true);
        } else {
            showErrorPage(errorMessage);
        }
    }

    @Override
    public void onLoadLandmarks(boolean success, List<LandmarkDto> data, String errorMessage) {
        if (success && data != null && data.size() != 0) {
            mListConverter = new LandmarkListConverter(data, getListTitle(mSelectSlotFlowHelper.getPage()));
            // Stays -1 if the page is neither location type.
            int position = -1;
            switch (mSelectSlotFlowHelper.getPage()) {
                case SELECT_FROM_LOCATION:
                    position = mListConverter.getPositionForItemId(mSelectSlotTracker.getCurrentFromLocationId());
                    break;
                case SELECT_TO_LOCATION:
                    position = mListConverter.getPositionForItemId(mSelectSlotTracker.getCurrentToLocationId());
                    break;
            }
            configureView(mTitle, getStepTitle(mSelectSlotFlowHelper.getCurrentStep(), mSelectSlotFlowHelper.getTotalSteps()),
                    mSelectSlotFlowHelper.getCurrentStep() >= mSelectSlotFlowHelper.getTotalSteps(), mListConverter.getSlots(), position,true);
        } else {
            showErrorPage(errorMessage);
        }
    }

    @Override
    public void onUpdateAbPass(boolean success, AutoBookingDto data, String errorMessage) {
        // Success with a body closes with 1; otherwise the list is shown again with the error, or
        // the generic one when none is given.
        if (success && data != null) {
            mView.closePageWithResult(1);
        } else {
            mView.showMessage(errorMessage == null ? ErrorMessages.GENERIC_ERROR_MSG : errorMessage);
            mView.showContentScreen();
            mIsLoading = false;
        }
    }

    @Override
    public void destroy() {
        // Pairs with the subscribe call in init; without it the data source keeps calling this
        // presenter.
        mData.unsubscribe(this);
    }
}
