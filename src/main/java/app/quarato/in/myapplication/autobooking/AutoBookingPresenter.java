/*
 * Drives the auto-booking flow: init first asks the server for an existing pass, and if one with
 * an id comes back the view shows the edit screen; otherwise the setup config is loaded and the
 * introduction is shown. Requests run on the IO scheduler, report on the UI scheduler, and those
 * for the pass and config are held in a composite subscription that destroy cancels. A failure
 * shows a retry layout whose listener repeats the same request. The pass and config results are
 * kept in fields for the later setup step, and the view is driven only through the contract.
 */
package app.quarato.in.myapplication.autobooking;

import android.text.TextUtils;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.RetryDto;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.IntroductionData;
import app.quarato.in.v2.models.user.RequestFeatureState;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AutoBookingService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.SchedulerProvider;

import rx.subscriptions.CompositeSubscription;

public class AutoBookingPresenter implements AutobookingContract.IPresenter {

    /**
     * Ids placed in RetryDto to mark which request a retry layout belongs to.
     */
    private static final String RETRY_ID_AB_PASS = "retry_ab_pass";
    private static final String RETRY_ID_AB_PASS_CONFIG = "retry_ab_pass_config";

    /**
     * Phase the flow has reached: pass found, introduction shown, or a setup step begun.
     */
    private static final int STATE_PASS_AVAILABLE = 0;
    private static final int STATE_INTRODUCTION = 1;
    private static final int STATE_SETUP_MORNING = 2;
    private static final int STATE_SETUP_EVENING = 3;

    private int currentState = STATE_PASS_AVAILABLE;
    private AutobookingContract.IView mView;
    private String source;
    private SchedulerProvider mSchedulerProvider;
    private CompositeSubscription mCompositeSubscription;
    private AutoBookingConfigDto mAutoBookingConfigDto;
    private AutoBookingDto mAutoBookingDto;

    private AnalyticsHelper mAnalyticsHelper;

    AutoBookingPresenter(AutobookingContract.IView view, SchedulerProvider schedulerProvider, AnalyticsHelper analyticsHelper,
                         String source) {
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mAnalyticsHelper = analyticsHelper;
        this.source = source;
    }

    private void getAbPass() {
        mView.showLoader();
        AutoBookingService service = getAbService();
        // The composite is null until init has run, so this and getAbPassConfig must only be
        // reached after init.
        getCompositeSubscription()
                .add(service.getAbPass()
                        .subscribeOn(mSchedulerProvider.getIoScheduler())
                        .observeOn(mSchedulerProvider.getUiScheduler())
                        .subscribe(new ApiSubscriber<AutoBookingDto>() {
                            @Override
                            public void onSuccess(AutoBookingDto data, String message) {
                                onAbPassReceived(data, message);
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                // The retry calls getAbPass again, so a retry repeats the whole
                                // pass-or-config decision, not only the pass request.
                                RetryDto data = new RetryDto(RETRY_ID_AB_PASS,
                                        errorData.getMessage(),
                                        () -> retryAbPass());
                                mView.displayRetryLayout(data);
                                mView.hideLoader();
                            }

                            private void retryAbPass() {
                                getAbPass();
                            }

                            private void onAbPassReceived(AutoBookingDto data, String message) {
                                mView.removeRetryLayout();
                                // A pass counts only with a non-empty abPassId; a null body or
                                // blank id falls through to the config request, leaving the loader
                                // up for that request to hide.
                                if (data != null && !TextUtils.isEmpty(data.abPassId)) {
                                    currentState = STATE_PASS_AVAILABLE;
                                    mAutoBookingDto = data;
                                    mView.loadEditFlow(data);
                                    mView.hideLoader();
                                } else {
                                    getAbPassConfig();
                                }
                            }
                        }));
    }

    private void getAbPassConfig() {
        mView.showLoader();
        AutoBookingService service = getAbService();
        getCompositeSubscription()
                .add(service.getAbPassSetupConfig(null, null)
                        .subscribeOn(mSchedulerProvider.getIoScheduler())
                        .observeOn(mSchedulerProvider.getUiScheduler())
                        .subscribe(new ApiSubscriber<AutoBookingConfigDto>() {
                            @Override
                            public void onSuccess(AutoBookingConfigDto data, String message) {
                                onAbPassConfigReceived(data, message);
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                mView.hideLoader();
                                mView.displayRetryLayout(getRetryDataForAbPassConfig(errorData));
                                // AB_NOT_ENABLED adds an error dialog over the retry layout; every
                                // other code leaves just the retry layout.
                                if ("AB_NOT_ENABLED".equals(errorData.getCode())) {
                                    mView.showErrorDialog(errorData.getMessage());
                                }
                            }

                            private void onAbPassConfigReceived(AutoBookingConfigDto data, String message) {
                                if (data != null) {
                                    mView.removeRetryLayout();
                                    mAutoBookingConfigDto = data;
                                    // The introduction gets the time of day derived from
                                    // autoBookingTime, both prices, the launch source and
                                    // remainingDays, while the config itself is kept for
                                    // onSetUpClick.
                                    IntroductionData introductionData = new IntroductionData(DateTimeUtils.getTimeOfDay(data.autoBookingTime),
                                            data.price,
                                            data.finalPrice, source, data.remainingDays);
                                    mView.addIntroductionScreen(introductionData);
                                    currentState = STATE_INTRODUCTION;
                                } else {
                                    // A success with no body becomes an error with code
                                    // SOMETHING_WENT_WRONG and the server message, so it takes the
                                    // same retry path as a failed request.
                                    mView.displayRetryLayout(getRetryDataForAbPassConfig(new ErrorData(message,
                                            "SOMETHING_WENT_WRONG")));
                                }
                                mView.hideLoader();
                            }
                        }));
    }

    private AutoBookingService getAbService() {
        // A new service is generated on each call, built from the application context rather than
        // from the view.
        return HttpServiceGenerator.generateReactive(MyApplication.getInstance().getApplicationContext(),
                AutoBookingService.class);
    }

    private RetryDto getRetryDataForAbPassConfig(ErrorData errorData) {
        return new RetryDto(RETRY_ID_AB_PASS_CONFIG,
                errorData.getMessage(), () -> getAbPassConfig());
    }

    private void markNotInterested() {
        UserService userService = HttpServiceGenerator.generateReactive(MyApplication.getInstance()
                        .getApplicationContext(),
                UserService.class);
        // The result and any error are ignored, and this subscription is not added to the
        // composite, so the destroy that follows as the page finishes does not cancel it.
        userService.markFeatureState(new RequestFeatureState("AUTO_BOOKING_NOT_INTERESTED"))
                .subscribeOn(mSchedulerProvider.getIoScheduler())
                .observeOn(mSchedulerProvider.getUiScheduler())
                .subscribe(response -> {
                }, error -> {
                });
    }

    @Override
    public void destroy() {
        // The composite is created in init, so a destroy before init would find null here.
        if (getCompositeSubscription() != null) {
            getCompositeSubscription().unsubscribe();
        }
    }

    @Override
    public void init() {
        // Created before getAbPass, which adds its subscription to it; reversing these two lines
        // would fail on a null composite.
        mCompositeSubscription = new CompositeSubscription();
        getAbPass();
    }

    @Override
    public void onNotInterestedActionClick() {
        // The request and the analytics log start before finishPage, which only closes the view.
        markNotInterested();
        logNotInterested(source);
        mView.finishPage();
    }

    @Override
    public void onSuccessScreenActionClick() {
        // The view answers by recreating the activity, which builds a new presenter and starts
        // again from the pass request.
        mView.refreshScreen();
    }

    @Override
    public void onBackButtonClick() {
        mView.passBackPressToChild();
    }

    @Override
    public void onSetUpClick() {
        currentState = STATE_SETUP_MORNING;
        // mAutoBookingDto is set only when a pass was found, so on the introduction path it is
        // passed as null; the config comes from the earlier setup-config request.
        mView.addSessionFlow(mAutoBookingConfigDto, mAutoBookingDto, "MORNING");
        mView.setUpActionBar("Morning Ride", "Step 1 of 2");
    }

    private void logNotInterested(String source) {
        mAnalyticsHelper.logNotInterested(source);
    }

    private CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }
}
