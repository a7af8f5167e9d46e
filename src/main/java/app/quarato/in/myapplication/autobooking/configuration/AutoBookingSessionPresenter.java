/*
 * Drives one step of a two-step auto-booking setup screen, morning or evening, chosen by the
 * session string given to the constructor. init must run first: it sets isEveningSession, builds
 * the screen from the pass (when it has an abPassId) or else from the config, and stores the shown
 * time window in selectedTimeWindow. onTimeWindowClick fetches the windows for the current route
 * and hands them to TimeWindowsSubscriber, whose TimeSlotClickListener writes selectedTimeWindow
 * and initialTimeWindow back into this presenter. Confirm buys a pass when none exists or updates
 * it otherwise; each server reply replaces mAutoBookingDto, then the morning step moves on to the
 * evening screen after a timer and the evening step shows the success screen. Every network and
 * timer subscription goes into one CompositeSubscription that destroy clears, and destroy also
 * nulls the view.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.myapplication.autobooking.helpers.MessageHelper;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.BookingSession;
import app.quarato.in.v2.models.autobooking.BuyPassSessionInfo;
import app.quarato.in.v2.models.autobooking.SessionScreenData;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.models.autobooking.TimeWindowViewData;
import app.quarato.in.v2.models.autobooking.request.RequestBuyPass;
import app.quarato.in.v2.models.autobooking.request.RequestToggleSession;
import app.quarato.in.v2.models.autobooking.request.RequestUpdatePass;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AutoBookingService;
import app.quarato.in.v2.utils.SchedulerProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class AutoBookingSessionPresenter implements AutoBookingSessionContract.IPresenter {

    /**
     * Tags passed to toggleSessionState; the success callback compares against them to decide
     * whether to close the screen or move on to the evening step.
     */
    private static final String TOGGLE_SOURCE_BACK_BUTTON = "source_back_button";
    private static final String TOGGLE_SOURCE_SKIP_VIEW = "source_skip_view";
    /**
     * Milliseconds the morning success bar stays visible before moveToNextScreen opens the evening
     * step, here 3000 ms or three seconds.
     */
    private static final long SUCCESS_WAIT_INTERVAL = 3000;

    /**
     * Package-private, like mResourceManager, mAnalyticsHelper, isEveningSession and
     * selectedTimeWindow, because TimeWindowsSubscriber and TimeSlotClickListener read these
     * directly. It is null after destroy, which the listener checks before use.
     */
    AutoBookingSessionContract.IView mView;
    private AutoBookingConfigDto mAutoBookingConfigDto;
    /**
     * Replaced by the server response after every buy, update or toggle; its abPassId decides
     * whether confirm buys or updates and whether the exit popup is offered.
     */
    private AutoBookingDto mAutoBookingDto;
    ResourceManger mResourceManager;
    AnalyticsHelper mAnalyticsHelper;
    private SchedulerProvider mSchedulerProvider;
    private MessageHelper mMessageHelper;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set only in init: true only when the session string equals the EVENING constant's text, so
     * any other value, null included, means morning.
     */
    boolean isEveningSession;
    private String mCurrentSetupSession;
    /**
     * Window whose id is sent as the chosen one on confirm. init sets it from the screen data, and
     * the listener replaces it when an available slot is tapped.
     */
    TimeWindowDto selectedTimeWindow;
    /**
     * First window tapped in the picker, kept once set; getInitialTimeWindowId falls back to
     * selectedTimeWindow while it is null.
     */
    private TimeWindowDto initialTimeWindow;
    /**
     * Cleared while the morning success bar is shown so onBackButtonClick ignores presses until
     * the timer re-enables clicks.
     */
    private boolean isBackEnabled = true;

    AutoBookingSessionPresenter(AutoBookingSessionContract.IView mView,
                                String currentSetupSession,
                                AutoBookingConfigDto autoBookingConfigDto,
                                AutoBookingDto autoBookingDto,
                                ResourceManger mResourceManger,
                                AnalyticsHelper mAnalyticsHelper,
                                SchedulerProvider schedulerProvider) {
        this.mView = mView;
        this.mCurrentSetupSession = currentSetupSession;
        this.mAutoBookingConfigDto = autoBookingConfigDto;
        this.mAutoBookingDto = autoBookingDto;
        this.mResourceManager = mResourceManger;
        this.mAnalyticsHelper = mAnalyticsHelper;
        this.mSchedulerProvider = schedulerProvider;
        mMessageHelper = new MessageHelper();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void init() {
        // Calling equals on the constant keeps a null session string from throwing; null simply
        // counts as morning.
        isEveningSession = BookingSession.Type.EVENING.toString().equals(mCurrentSetupSession);

        // getScreenData also stores the session's current window as selectedTimeWindow, which a
        // later confirm sends if the user never opens the picker.
        SessionScreenData sessionScreenData = getScreenData();
        mView.setUpView(sessionScreenData);
    }

    @Override
    public void destroy() {
        mView = null;
        mResourceManager = null;
        mAnalyticsHelper = null;
        // Stops pending requests and the success timer, whose callbacks would otherwise run
        // against the view and analytics nulled just above.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void onBackButtonClick() {
        if (!isBackEnabled) {
            return;
        }
        // The evening step restores the morning title and step label on the action bar before
        // closing.
        if (isEveningSession) {
            mView.setActionBar(mResourceManager.getMorningRideTitle(), mResourceManager.getMorningStepLabel());
            mView.closeScreen();
        } else if (isAutobookingPassAvailable()) {
            mView.showExitPopUp();
        } else {
            mView.closeScreen();
        }
    }

    @Override
    public void onConfirmButtonClick() {
        // A null pass or a pass without abPassId means none exists yet, so a new one is bought;
        // otherwise the existing pass is updated by its id.
        if (isAutobookingPassAvailable()) {
            updateAbPass();
        } else {
            buyAbPass();
        }
    }

    @Override
    public void onTimeWindowClick() {
        getTimeWindows();
    }

    @Override
    public void onTimeWindowSelected(TimeWindowDto initialTimeWindow, TimeWindowDto selectedTimeWindow) {
    }

    @Override
    public void onSkipClick() {
        // Morning skip: without a pass the evening step opens at once; with a pass the morning
        // session is first switched off on the server, and the evening step opens only when that
        // call succeeds.
        if (!isEveningSession) {
            if (!isAutobookingPassAvailable()) {
                goToEveningSessionScreen();
            } else {
                toggleSessionState(TOGGLE_SOURCE_SKIP_VIEW);
            }
        } else {
            // Evening skip: if the pass still has the morning session active, setup counts as
            // complete and the success screen is shown; otherwise the easy-access view is shown
            // and the skip is logged.
            if (getAutoBookingPassData() != null && getAutoBookingPassData().morningActive) {
                mView.showSuccessScreen(mResourceManager.getConfigSuccessTitle(), mResourceManager.getConfigSuccessMessage());
                logSetupComplete(getAutoBookingPassData());
            } else {
                mView.showEasyAccessView();
                mAnalyticsHelper.logSkippedSetup();
            }
        }
    }

    @Override
    public void onExitPopupPositiveButtonClick() {
        toggleSessionState(TOGGLE_SOURCE_BACK_BUTTON);
    }

    @Override
    public void onExitPopupNegativeButtonClick() {
    }

    /**
     * Fills the screen from the pass when one exists, else from the config, using only the current
     * session's locations and window. A reach time is set only for an eta above zero, so an eta of
     * null or 0 leaves reachTimeText unset. The operational days text needs at least two days, see
     * getOperationalDaysText.
     */
    private SessionScreenData getScreenData() {
        SessionScreenData screenData = new SessionScreenData();

        AutoBookingDto autoBookingDataToUse;
        if (isAutobookingPassAvailable()) {
            autoBookingDataToUse = getAutoBookingPassData();
        } else {
            autoBookingDataToUse = getAutoBookingConfigData();
        }

        if (isEveningSession) {
            screenData.fromLocation = autoBookingDataToUse.eveningFromLocation.name;
            screenData.toLocation = autoBookingDataToUse.eveningToLocation.name;
            screenData.bannerResourceId = mResourceManager.getEveningArtResId();
            screenData.title = mResourceManager.getEveningScreenTitle();
            screenData.timeLabel = mResourceManager.getEveningSessionTimeLabel();
            if (autoBookingDataToUse.eveningTimeWindow.eta != null && autoBookingDataToUse.eveningTimeWindow.eta > 0) {
                screenData.reachTimeText = mResourceManager.getReachTimeText(DateTimeUtils.getTimeOfDay(autoBookingDataToUse.eveningTimeWindow.eta));
            }
            screenData.timeWindowText = getTimeWindowText(autoBookingDataToUse.eveningTimeWindow.fromTime, autoBookingDataToUse.eveningTimeWindow.toTime);
            screenData.skipViewSubtext = mResourceManager.getEveningSkipSubtext();
            screenData.operationalDaysText = getOperationalDaysText(autoBookingDataToUse.eveningTimeWindow.operationalDays);
            screenData.showSuggestedSlotView = autoBookingDataToUse.eveningTimeWindow.suggestedEvening;
            // Side effect that the confirm and picker flows depend on: the displayed window
            // becomes the selected one.
            setSelectedTimeWindow(autoBookingDataToUse.eveningTimeWindow);
        } else {
            screenData.fromLocation = autoBookingDataToUse.morningFromLocation.name;
            screenData.toLocation = autoBookingDataToUse.morningToLocation.name;
            screenData.bannerResourceId = mResourceManager.getMorningArtResId();
            screenData.title = mResourceManager.getMorningScreenTitle();
            screenData.timeLabel = mResourceManager.getMorningTimeLabel();
            if (autoBookingDataToUse.morningTimeWindow.eta != null && autoBookingDataToUse.morningTimeWindow.eta > 0) {
                screenData.reachTimeText = mResourceManager.getReachTimeText(DateTimeUtils.getTimeOfDay(autoBookingDataToUse.morningTimeWindow.eta));
            }
            screenData.timeWindowText = getTimeWindowText(autoBookingDataToUse.morningTimeWindow.fromTime, autoBookingDataToUse.morningTimeWindow.toTime);
            screenData.skipViewSubtext = mResourceManager.getMorningSkipSubtext();
            screenData.operationalDaysText = getOperationalDaysText(autoBookingDataToUse.morningTimeWindow.operationalDays);
            screenData.showSuggestedSlotView = autoBookingDataToUse.morningTimeWindow.suggestedMorning;
            setSelectedTimeWindow(autoBookingDataToUse.morningTimeWindow);
        }

        return screenData;
    }

    /**
     * Linear search by id that returns the index of the first match, or -1 when none matches; for
     * ids [a, b, c] and a selected id of b it returns 1. Each list entry needs a non-null id
     * because equals is called on it.
     */
    final int getSelectedTimeWindowPosition(List<TimeWindowDto> timeWindows, TimeWindowDto selectedTimeWindow) {
        int i = 0;
        for (TimeWindowDto timeWindow : timeWindows) {
            if (timeWindow.id.equals(selectedTimeWindow.id)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Builds the view data for the picked window. The days text uses the first and last list
     * entries, with null entries turned into empty strings, so [MON, WED, FRI] gives MON to FRI
     * and a single [MON] gives MON to MON. Unlike getScreenData, the eta goes to getTimeOfDay
     * without the positive check.
     */
    final TimeWindowViewData getSelectedTimeWindowViewData() {
        String daysText = null;

        if (selectedTimeWindow.operationalDays != null && selectedTimeWindow.operationalDays.size() > 0) {
            int length = selectedTimeWindow.operationalDays.size();

            String startDay = selectedTimeWindow.operationalDays.get(0) != null ? selectedTimeWindow.operationalDays.get(0) : "";
            // The pre-decrement turns the size into the last index, and the second get reuses that
            // same index.
            String endDay = selectedTimeWindow.operationalDays.get(--length) != null ? selectedTimeWindow.operationalDays.get(length) : "";

            daysText = mResourceManager.getOperationalDaysText(startDay, endDay);
        }

        TimeWindowViewData data = new TimeWindowViewData(
                null,
                getTimeWindowText(selectedTimeWindow.fromTime, selectedTimeWindow.toTime),
                mResourceManager.getReachTimeText(DateTimeUtils.getTimeOfDay(selectedTimeWindow.eta)),
                daysText,
                isEveningSession ? selectedTimeWindow.suggestedEvening : selectedTimeWindow.suggestedMorning
        );

        return data;
    }

    /**
     * Takes location ids and names for the current session from the pass when one exists, else
     * from the config. The ids go into the request, while the names and session type ride along in
     * the subscriber for the listener's analytics. The loader shown here is hidden by the
     * subscriber in every outcome.
     */
    private void getTimeWindows() {
        mView.showLoader();
        final AutoBookingService autoBookingService = getAbService();

        String fromLocation;
        String toLocation;
        String fromName;
        String toName;
        String sessionType;

        if (isAutobookingPassAvailable()) {
            if (isEveningSession) {
                fromLocation = getAutoBookingPassData().eveningFromLocation.id;
                toLocation = getAutoBookingPassData().eveningToLocation.id;
                fromName = getAutoBookingPassData().eveningFromLocation.name;
                toName = getAutoBookingPassData().eveningToLocation.name;
                BookingSession.Type sessionTypeEnum = BookingSession.Type.EVENING;
                sessionType = sessionTypeEnum.toString();
            } else {
                fromLocation = getAutoBookingPassData().morningFromLocation.id;
                toLocation = getAutoBookingPassData().morningToLocation.id;
                BookingSession.Type sessionTypeEnum = BookingSession.Type.MORNING;
                sessionType = sessionTypeEnum.toString();
                fromName = getAutoBookingPassData().morningFromLocation.name;
                toName = getAutoBookingPassData().morningToLocation.name;
            }
        } else {
            if (isEveningSession) {
                fromLocation = getAutoBookingConfigData().eveningFromLocation.id;
                toLocation = getAutoBookingConfigData().eveningToLocation.id;
                fromName = getAutoBookingConfigData().eveningFromLocation.name;
                toName = getAutoBookingConfigData().eveningToLocation.name;
                BookingSession.Type sessionTypeEnum = BookingSession.Type.EVENING;
                sessionType = sessionTypeEnum.toString();
            } else {
                fromLocation = getAutoBookingConfigData().morningFromLocation.id;
                toLocation = getAutoBookingConfigData().morningToLocation.id;
                BookingSession.Type sessionTypeEnum = BookingSession.Type.MORNING;
                sessionType = sessionTypeEnum.toString();
                fromName = getAutoBookingConfigData().morningFromLocation.name;
                toName = getAutoBookingConfigData().morningToLocation.name;
            }
        }

        // The session argument is rebuilt from isEveningSession and equals the sessionType string
        // chosen above.
        getCompositeSubscription().add(
                autoBookingService.getTimeWindows(
                        fromLocation,
                        toLocation,
                        String.valueOf(isEveningSession ? BookingSession.Type.EVENING : BookingSession.Type.MORNING)
                ).subscribeOn(mSchedulerProvider.getIoScheduler())
                        .observeOn(mSchedulerProvider.getUiScheduler())
                        .subscribe(new TimeWindowsSubscriber(AutoBookingSessionPresenter.this, sessionType, fromName, toName)));
    }

    private void goToEveningSessionScreen() {
        mView.setActionBar(mResourceManager.getEveningRideTitle(), mResourceManager.getEveningStepLabel());
        // Both the config and the pass go to the evening step, since either may be the source of
        // its screen data.
        mView.loadEveningSession(getAutoBookingConfigData(), getAutoBookingPassData(), BookingSession.Type.EVENING.toString());
    }

    private void toggleSessionState(final String source) {
        mView.showLoader();
        final AutoBookingService autoBookingService = getAbService();

        // Always disables the morning session, whatever the source; the source only changes what
        // happens after success.
        RequestToggleSession requestToggleSession = new RequestToggleSession(false, BookingSession.Type.MORNING);

        getCompositeSubscription().add(
                autoBookingService.toggleSession(requestToggleSession)
                        .subscribeOn(mSchedulerProvider.getIoScheduler())
                        .observeOn(mSchedulerProvider.getUiScheduler())
                        .subscribe(new ApiSubscriber<AutoBookingDto>() {
                            @Override
                            public void onSuccess(AutoBookingDto autoBookingApiResponse, String message) {
                                // The returned pass is stored before navigating so the evening
                                // step and later checks see the toggled state.
                                setAutoBookingPassData(autoBookingApiResponse);
                                mView.hideLoader();
                                // From the back button the exit is logged and the screen refreshed
                                // and closed; from skip the evening step opens instead.
                                if (TOGGLE_SOURCE_BACK_BUTTON.equals(source)) {
                                    mAnalyticsHelper.logExitSetup();
                                    mView.refreshScreen();
                                    mView.closeScreen();
                                } else if (TOGGLE_SOURCE_SKIP_VIEW.equals(source)) {
                                    goToEveningSessionScreen();
                                }
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                mView.hideLoader();
                                mView.showErrorView(errorData.getMessage());
                            }
                        }));
    }

    /**
     * Buys a pass for the current session alone, using the config's location ids since no pass
     * exists yet. The initial window id falls back to the selected one when no slot was tapped, so
     * both ids are then the same.
     */
    private void buyAbPass() {
        mView.showLoader();
        final AutoBookingService autoBookingService = getAbService();

        RequestBuyPass requestBuyPass = new RequestBuyPass();

        BookingSession.Type sessionType;
        String fromLocation;
        String toLocation;
        List<BuyPassSessionInfo> buyPassSessionInfoList = new ArrayList<>();

        if (isEveningSession) {
            sessionType = BookingSession.Type.EVENING;
            fromLocation = getAutoBookingConfigData().eveningFromLocation.id;
            toLocation = getAutoBookingConfigData().eveningToLocation.id;
        } else {
            sessionType = BookingSession.Type.MORNING;
            fromLocation = getAutoBookingConfigData().morningFromLocation.id;
            toLocation = getAutoBookingConfigData().morningToLocation.id;
        }
        buyPassSessionInfoList.add(new BuyPassSessionInfo(getInitialTimeWindowId(), selectedTimeWindow.id, sessionType, fromLocation, toLocation));
        requestBuyPass.sessionInfoList = buyPassSessionInfoList;

        getCompositeSubscription().add(autoBookingService.buyAbPass(requestBuyPass)
                .subscribeOn(mSchedulerProvider.getIoScheduler())
                .observeOn(mSchedulerProvider.getUiScheduler())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    @Override
                    public void onSuccess(AutoBookingDto autoBookingDto, String message) {
                        // Store the new pass first: handlePassUpdateSuccess reads its metadata for
                        // the morning message.
                        setAutoBookingPassData(autoBookingDto);
                        handlePassUpdateSuccess();
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        mView.hideLoader();
                        mView.showErrorView(errorData.getMessage());
                    }
                }));
    }

    /**
     * The evening step finishes setup with the success screen and analytics. The morning step
     * shows a bar built from the pass metadata, locks clicks and schedules the move to the evening
     * step.
     */
    private void handlePassUpdateSuccess() {
        if (isEveningSession) {
            mView.hideLoader();
            mView.showSuccessScreen(mResourceManager.getConfigSuccessTitle(), mResourceManager.getConfigSuccessMessage());
            logSetupComplete(getAutoBookingPassData());
        } else {
            String title = mMessageHelper.getBuyPassTitleFromMetadata(getAutoBookingPassData().metadata, "Morning");
            String subTitle = mMessageHelper.getBuyPassMessageFromMetadata(getAutoBookingPassData().metadata);
            mView.showSuccessBottomBar(title, subTitle);
            // Locking comes before the timer starts so a back press cannot close the screen during
            // the three-second wait; moveToNextScreen unlocks it.
            enableViewClicks(false);
            mView.hideLoader();
            moveToNextScreen();
        }
    }

    /**
     * Emits once after SUCCESS_WAIT_INTERVAL milliseconds; it sits in the shared composite, so
     * destroy cancels a pending move. A timer error is only recorded to Crashlytics, which leaves
     * clicks disabled.
     */
    private void moveToNextScreen() {
        getCompositeSubscription().add(
                Observable
                        .timer(SUCCESS_WAIT_INTERVAL, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.getComputationScheduler())
                        .observeOn(mSchedulerProvider.getUiScheduler())
                        .subscribe(time -> {
                            mView.hideSuccessBottomBar();
                            goToEveningSessionScreen();
                            enableViewClicks(true);

                        }, throwable -> {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        })
        );
    }

    private void enableViewClicks(boolean enable){
        isBackEnabled = enable;
        mView.enableView(enable);
    }

    /**
     * Sends both sessions' routes, windows, formatted times, suggestion flags and active flags. A
     * null field on either session throws inside the try and is caught and printed, so logging
     * never breaks the success flow.
     */
    private void logSetupComplete(AutoBookingDto autoBookingDto) {
        try {
            // The helper is null after destroy.
            if (mAnalyticsHelper == null) {
                return;
            }
            mAnalyticsHelper.logSetupComplete(autoBookingDto.morningFromLocation.name, autoBookingDto.morningToLocation.name,
                    autoBookingDto.eveningFromLocation.name, autoBookingDto.eveningToLocation.name,
                    autoBookingDto.morningTimeWindow.fromTime, autoBookingDto.morningTimeWindow.toTime, autoBookingDto.eveningTimeWindow.fromTime, autoBookingDto.eveningTimeWindow.toTime,
                    getTimeWindowText(autoBookingDto.morningTimeWindow.fromTime, autoBookingDto.morningTimeWindow.toTime), getTimeWindowText(autoBookingDto.eveningTimeWindow.fromTime, autoBookingDto.eveningTimeWindow.toTime),
                    autoBookingDto.morningTimeWindow.suggestedMorning, autoBookingDto.eveningTimeWindow.suggestedEvening, autoBookingDto.morningActive, autoBookingDto.eveningActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the existing pass by its abPassId, taking the current session's location ids from
     * the pass rather than the config.
     */
    private void updateAbPass() {
        mView.showLoader();
        final AutoBookingService autoBookingService = getAbService();

        BookingSession.Type sessionType;
        String fromLocation;
        String toLocation;

        if (isEveningSession) {
            sessionType = BookingSession.Type.EVENING;
            fromLocation = getAutoBookingPassData().eveningFromLocation.id;
            toLocation = getAutoBookingPassData().eveningToLocation.id;
        } else {
            sessionType = BookingSession.Type.MORNING;
            fromLocation = getAutoBookingPassData().morningFromLocation.id;
            toLocation = getAutoBookingPassData().morningToLocation.id;
        }

        RequestUpdatePass requestUpdatePass = new RequestUpdatePass(
                getAutoBookingPassData().abPassId,
                getInitialTimeWindowId(),
                selectedTimeWindow.id,
                sessionType,
                fromLocation,
                toLocation
        );

        getCompositeSubscription().add(autoBookingService.updateAbPass(requestUpdatePass)
                .subscribeOn(mSchedulerProvider.getIoScheduler())
                .observeOn(mSchedulerProvider.getUiScheduler())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    @Override
                    public void onSuccess(AutoBookingDto autoBookingDto, String message) {
                        setAutoBookingPassData(autoBookingDto);
                        handlePassUpdateSuccess();
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        mView.hideLoader();
                        mView.showErrorView(errorData.getMessage());
                    }
                }));
    }

    /**
     * Builds a fresh reactive service on each call, from the application context rather than any
     * view context.
     */
    private AutoBookingService getAbService() {
        return HttpServiceGenerator.generateReactive(MyApplication.getInstance().getApplicationContext(), AutoBookingService.class);
    }

    /**
     * Returns null for a null list or one with fewer than two days; [MON, TUE, FRI] passes MON and
     * FRI to the resource manager.
     */
    private String getOperationalDaysText(List<String> operationalDays) {
        if (operationalDays != null && operationalDays.size() > 1) {
            return mResourceManager.getOperationalDaysText(operationalDays.get(0), operationalDays.get(operationalDays.size() - 1));
        } else {
            return null;
        }
    }

    /**
     * Package-private so TimeSlotClickListener formats windows the same way for analytics.
     */
    final String getTimeWindowText(Long fromTime, Long toTime) {
        return DateTimeUtils.getTimeWindowText(fromTime, toTime);
    }

    /**
     * A pass object without an abPassId counts as no pass.
     */
    private boolean isAutobookingPassAvailable() {
        return getAutoBookingPassData() != null && getAutoBookingPassData().abPassId != null;
    }

    private AutoBookingConfigDto getAutoBookingConfigData() {
        return mAutoBookingConfigDto;
    }

    private AutoBookingDto getAutoBookingPassData() {
        return mAutoBookingDto;
    }

    private void setAutoBookingPassData(AutoBookingDto autoBookingDto) {
        this.mAutoBookingDto = autoBookingDto;
    }

    private CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    final void setSelectedTimeWindow(TimeWindowDto selectedTimeWindow) {
        this.selectedTimeWindow = selectedTimeWindow;
    }

    private String getInitialTimeWindowId() {
        // Before any picker tap this is the selected window's id, so buy and update then send the
        // same id twice.
        return ((initialTimeWindow == null) ? selectedTimeWindow : initialTimeWindow).id;
    }

    final void setInitialTimeWindow(TimeWindowDto timeWindow) {
        // Only the first call takes effect; the listener calls this on every tap, so the first
        // tapped window is kept.
        if (initialTimeWindow == null) {
            initialTimeWindow = timeWindow;
        }
    }
}
