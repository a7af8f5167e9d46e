/*
 * Fetches landmarks and time windows from the auto-booking service and sends pass updates,
 * reporting each outcome to the single DataListener set by subscribe. Successful landmark lists
 * are kept in two caches, one for the from search and one for the to search, and time windows in a
 * third. Repeat loads therefore answer at once without a request until the matching clear method
 * runs. Landmark and time-window requests are gathered in one CompositeSubscription, which both
 * cancel and unsubscribe clear. unsubscribe also drops the listener, so later results are ignored.
 */
package app.quarato.in.myapplication.autobooking.selectslot;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.LandmarkDto;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.models.autobooking.request.RequestGetLandmarks;
import app.quarato.in.v2.models.autobooking.request.RequestUpdatePass;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AutoBookingService;
import app.quarato.in.v2.utils.RxUtils;

import java.util.List;

import retrofit2.Response;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SelectSlotInteractor implements SelectSlotContract.Data {

    private CompositeSubscription mCompositeSubscription;
    private AutoBookingService mAutoBookingService;
    /**
     * Cache for requests whose getSearchFrom() is false. Null means nothing is cached yet.
     */
    private List<LandmarkDto> mSuccessToLandmarks;
    /**
     * Cache for requests whose getSearchFrom() is true.
     */
    private List<LandmarkDto> mSuccessFromLandmarks;
    /**
     * A single cache for time windows, not keyed by landmark ids or day.
     */
    private List<TimeWindowDto> mSuccessTimeWindows;
    private SelectSlotContract.DataListener mDataListener;

    public SelectSlotInteractor() {
        mCompositeSubscription = new CompositeSubscription();
        mAutoBookingService = HttpServiceGenerator.generateReactive(
                MyApplication.getInstance().getApplicationContext(), AutoBookingService.class);
    }

    @Override
    public void loadLandmarks(final RequestGetLandmarks request) {
        // A request with getSearchFrom() false is answered from the to cache, and one with true
        // from the from cache. Either answer comes synchronously on the calling thread, with no
        // network call.
        if (mSuccessToLandmarks != null && !request.getSearchFrom()) {
            mDataListener.onLoadLandmarks(true, mSuccessToLandmarks, null);
            return ;
        }

        if (mSuccessFromLandmarks != null && request.getSearchFrom()) {
            mDataListener.onLoadLandmarks(true, mSuccessFromLandmarks, null);
            return ;
        }

        Observable<Response<BaseApiResponse<List<LandmarkDto>>>> response = mAutoBookingService.getLandmarks(request);
        mCompositeSubscription.add(response
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<List<LandmarkDto>>() {
                    @Override
                    public void onSuccess(List<LandmarkDto> landmarkDtos, String string) {
                        // A null list counts as a failure. The cache is filled only when a
                        // listener is present and the list is non-null, so a failed or ignored
                        // load never fills it.
                        if (mDataListener != null && landmarkDtos != null) {
                            if (request.getSearchFrom()) {
                                mSuccessFromLandmarks = landmarkDtos;
                            } else {
                                mSuccessToLandmarks = landmarkDtos;
                            }
                            mDataListener.onLoadLandmarks(true, landmarkDtos, null);
                        } else {
                            // Goes to onFailure with a null error, which reports
                            // ErrorMessages.GENERIC_ERROR_MSG, or reports nothing if the listener
                            // is gone.
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mDataListener != null) {
                            mDataListener.onLoadLandmarks(false, null,
                                    errorData != null ? errorData.getMessage() :
                                            ErrorMessages.GENERIC_ERROR_MSG);
                        }
                    }
                }));
    }

    @Override
    public void loadTimeWindows(String fromLandmarkId, String toLandmarkId, String currentDay) {
        // Once filled, the cache ignores all three arguments. For example, after a load for
        // landmarks A and B, a call for C and D still returns the A-to-B windows until
        // clearTimeWindowCache() runs.
        if (mSuccessTimeWindows != null) {
            mDataListener.onLoadTimeWindows(true, mSuccessTimeWindows, null);
            return ;
        }

        Observable<Response<BaseApiResponse<List<TimeWindowDto>>>> response =
                mAutoBookingService.getTimeWindows(fromLandmarkId, toLandmarkId, currentDay);
        mCompositeSubscription.add(response
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<List<TimeWindowDto>>() {
                    @Override
                    public void onSuccess(List<TimeWindowDto> timeWindowDtos, String string) {
                        if (mDataListener != null && timeWindowDtos != null) {
                            mSuccessTimeWindows = timeWindowDtos;
                            mDataListener.onLoadTimeWindows(true, timeWindowDtos, null);
                        } else {
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mDataListener != null) {
                            mDataListener.onLoadTimeWindows(false, null,
                                    errorData != null ? errorData.getMessage() :
                                            ErrorMessages.GENERIC_ERROR_MSG);
                        }
                    }
                }));
    }

    @Override
    public void unsubscribe(SelectSlotContract.DataListener dataListener) {
        // The argument is not compared with the held listener; any call clears it. clear() cancels
        // pending landmark and time-window requests but leaves the composite usable for later
        // loads.
        mDataListener = null;
        mCompositeSubscription.clear();
    }

    @Override
    public void updateAutobookingPass(RequestUpdatePass requestUpdatePass) {
        Observable<Response<BaseApiResponse<AutoBookingDto>>> response =
                mAutoBookingService.updateAbPass(requestUpdatePass);
        // This subscription is not added to the composite, so cancel and unsubscribe do not stop
        // it. If the listener has been removed by the time it completes, its result passes through
        // onFailure and is dropped.
        response
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    @Override
                    public void onSuccess(AutoBookingDto autoBookingDto, String string) {
                        if (mDataListener != null && autoBookingDto != null) {
                            mDataListener.onUpdateAbPass(true, autoBookingDto, null);
                        } else {
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mDataListener != null) {
                            mDataListener.onUpdateAbPass(false, null,
                                    errorData != null ? errorData.getMessage() :
                                            ErrorMessages.GENERIC_ERROR_MSG);
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // Stops pending loads but keeps the listener and all three caches.
        mCompositeSubscription.clear();
    }

    @Override
    public void clearFromLocationCache() {
        // The next from-side loadLandmarks call goes to the network again.
        mSuccessFromLandmarks = null;
    }

    @Override
    public void clearToLocationCache() {
        mSuccessToLandmarks = null;
    }

    @Override
    public void clearTimeWindowCache() {
        mSuccessTimeWindows = null;
    }

    @Override
    public void subscribe(SelectSlotContract.DataListener dataListener) {
        mDataListener = dataListener;
    }
}
