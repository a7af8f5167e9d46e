/*
 * Implements the data side of the edit screen over AutoBookingService. Each call sends one
 * reactive request on the network schedulers, checks the reply with isValidResponse, stores a
 * valid reply as the cached DTO and reports the outcome to the single subscribed listener. Fetch,
 * renew and both slot toggles follow this pattern, each with its own listener callback, and a
 * reply that fails the check is reported as a failure with the server's message. All request
 * subscriptions are kept in one CompositeSubscription so unsubscribe can cancel them together.
 */
package app.quarato.in.myapplication.autobooking.editslots;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.BookingSession;
import app.quarato.in.v2.models.autobooking.BuyPassSessionInfo;
import app.quarato.in.v2.models.autobooking.request.RequestRenewPass;
import app.quarato.in.v2.models.autobooking.request.RequestToggleSession;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AutoBookingService;
import app.quarato.in.v2.utils.RxUtils;

import rx.subscriptions.CompositeSubscription;

public class EditAutobookingInterceptor implements EditAutobookingContract.EditAutobookingDataContract {

    /**
     * Holds every request subscription. clear() in unsubscribe cancels them, and unlike RxJava's
     * unsubscribe() it leaves the composite usable for later requests.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private AutoBookingService mAutoBookingService;

    /**
     * The last DTO that passed isValidResponse, set by a preload or by any successful reply. The
     * presenter's click handlers read it and renewPass builds its request from it. It is only ever
     * replaced by a valid DTO and is never reset to null here.
     */
    private AutoBookingDto mAutoBookingDto;

    /**
     * Holds one listener at a time, and subscribe replaces any previous one.
     */
    private EditAutobookingContract.DataListener mListener;

    public EditAutobookingInterceptor() {
        // The service is built once per interceptor, from the application context.
        mAutoBookingService = HttpServiceGenerator.generateReactive(MyApplication.getInstance().getApplicationContext(), AutoBookingService.class);
    }

    @Override
    public void subscribe(EditAutobookingContract.DataListener dataListener) {
        mListener = dataListener;
    }

    @Override
    public void unsubscribe(EditAutobookingContract.DataListener listener) {
        // The argument is not compared, so whichever listener is set gets dropped. Clearing the
        // subscriptions means replies to pending requests are not delivered.
        mListener = null;
        mCompositeSubscription.clear();
    }

    @Override
    public AutoBookingDto getAutoBookingDto() {
        return mAutoBookingDto;
    }

    @Override
    public void setPreloadedData(AutoBookingDto autoBookingDto) {
        // Invalid preloaded data is ignored, and the current cache is left as it is.
        if (isValidResponse(autoBookingDto)) {
            mAutoBookingDto = autoBookingDto;
        }
    }

    @Override
    public boolean isValidResponse(AutoBookingDto autoBookingDto) {
        // A null DTO, or a null in any field listed here, fails the check, and because every cache
        // write goes through it, the cache only ever holds DTOs that pass. Nested values such as
        // location names and ids are not checked.
        return (autoBookingDto != null && autoBookingDto.abPassId != null
                && autoBookingDto.bookingTime != null
                && autoBookingDto.morningActive != null && autoBookingDto.eveningActive != null
                && autoBookingDto.morningFromLocation != null && autoBookingDto.morningToLocation != null && autoBookingDto.morningTimeWindow != null
                && autoBookingDto.eveningFromLocation != null && autoBookingDto.eveningToLocation != null && autoBookingDto.eveningTimeWindow != null
                && autoBookingDto.validTo != null
                && autoBookingDto.remainingDays != null
                && autoBookingDto.showRenew != null);
    }

    @Override
    public void renewPass() {
        // With no cached pass there is nothing to build the request from, so the failure is
        // reported at once with the generic message and no request is sent.
        if (mAutoBookingDto == null) {
            if (mListener != null) {
                mListener.onLoadRenewAbPass(false, null, ErrorMessages.GENERIC_ERROR_MSG);
            }
            return;
        }

        // The request is built from the cached slots, one BuyPassSessionInfo per slot tagged
        // MORNING or EVENING, so the renewal carries the current stops and time windows.
        RequestRenewPass requestRenewPass = new RequestRenewPass(mAutoBookingDto.abPassId,
                true,
                new BuyPassSessionInfo(mAutoBookingDto.morningTimeWindow.id, mAutoBookingDto.morningTimeWindow.id, BookingSession.Type.MORNING, mAutoBookingDto.morningFromLocation.id, mAutoBookingDto.morningToLocation.id),
                new BuyPassSessionInfo(mAutoBookingDto.eveningTimeWindow.id, mAutoBookingDto.eveningTimeWindow.id, BookingSession.Type.EVENING, mAutoBookingDto.eveningFromLocation.id, mAutoBookingDto.eveningToLocation.id));
        mCompositeSubscription.add(mAutoBookingService.renewAbPass(requestRenewPass)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    // Helper called from onSuccess. A successful reply whose body fails
                    // isValidResponse is still reported as a failure, with the server's message.
                    public void onResponse(AutoBookingDto result, String message) {
                        if (isValidResponse(result)) {
                            mAutoBookingDto = result;
                            // The cache is updated even when no listener is set, so a later
                            // getAutoBookingDto call sees the renewed pass.
                            if (mListener != null) {
                                mListener.onLoadRenewAbPass(true, result, null);
                            }
                        }
                        else {
                            if (mListener != null) {
                                mListener.onLoadRenewAbPass(false, null, message);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(AutoBookingDto result, String message) {
                        onResponse(result, message);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        // Request errors leave the cache unchanged and pass the error data's
                        // message to the listener.
                        if (mListener != null) {
                            mListener.onLoadRenewAbPass(false, null, errorData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void toggleMorningSlot(boolean isActive) {
        // Sends only the new active flag and the MORNING session type. The reply is a full pass,
        // which replaces the cache when valid.
        RequestToggleSession requestToggleSession = new RequestToggleSession(isActive, BookingSession.Type.MORNING);
        mCompositeSubscription.add(mAutoBookingService.toggleSession(requestToggleSession)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    public void onResponse(AutoBookingDto result, String message) {
                        if (isValidResponse(result)) {
                            mAutoBookingDto = result;
                            if (mListener != null) {
                                mListener.onLoadTogglingMorningSlot(true, result, null);
                            }
                        }
                        else {
                            if (mListener != null) {
                                mListener.onLoadTogglingMorningSlot(false, null, message);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(AutoBookingDto result, String message) {
                        onResponse(result, message);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mListener != null) {
                            mListener.onLoadTogglingMorningSlot(false, null, errorData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void toggleEveningSlot(boolean isActive) {
        // Same flow as toggleMorningSlot with the EVENING type, reported through
        // onLoadTogglingEveningSlot.
        RequestToggleSession requestToggleSession = new RequestToggleSession(isActive, BookingSession.Type.EVENING);
        mCompositeSubscription.add(mAutoBookingService.toggleSession(requestToggleSession)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    public void onResponse(AutoBookingDto result, String message) {
                        if (isValidResponse(result)) {
                            mAutoBookingDto = result;
                            if (mListener != null) {
                                mListener.onLoadTogglingEveningSlot(true, result, null);
                            }
                        }
                        else {
                            if (mListener != null) {
                                mListener.onLoadTogglingEveningSlot(false, null, message);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(AutoBookingDto result, String message) {
                        onResponse(result, message);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mListener != null) {
                            mListener.onLoadTogglingEveningSlot(false, null, errorData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void loadAutoBookingData() {
        // Fetches the current pass. The outcome goes to onLoadAutocomplete, which the presenter
        // uses both for the first load and for refreshes.
        mCompositeSubscription.add(mAutoBookingService.getAbPass()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<AutoBookingDto>() {
                    public void onResponse(AutoBookingDto result, String message) {
                        if (isValidResponse(result)) {
                            mAutoBookingDto = result;
                            if (mListener != null) {
                                mListener.onLoadAutocomplete(true, result, null);
                            }
                        }
                        else {
                            if (mListener != null) {
                                mListener.onLoadAutocomplete(false, null, message);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(AutoBookingDto result, String message) {
                        onResponse(result, message);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mListener != null) {
                            mListener.onLoadAutocomplete(false, null, errorData.getMessage());
                        }
                    }
                }));
    }

}
