/*
 * Drives the time-slot screen of the booking flow. getData shows progress, reads the trip
 * endpoints from the shared BookingState singleton and starts a slot lookup through SlotsModel.
 * The outcome comes back through onSuccess, onError or onFailure, each of which hides progress and
 * then chooses which fragments or layouts the attached SlotsView shows. checkForPendingAction runs
 * a separate reactive request and, unlike the other methods, copes with a detached view.
 */
package app.quarato.in.myapplication.mvp.booking;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.mvp.BasePresenter;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.RxUtils;

import java.util.List;

public class SlotsPresenter extends BasePresenter<SlotsView> {

    public SlotsPresenter(SlotsView slotsView) {
        attachView(slotsView);
    }

    /**
     * Chooses the layout from the number of routes. One route hides the route-count view and shows
     * slot fragment partialDataIndex. Two or more show the route list with its count.
     */
    public void onSuccess(List<SlotsWithDirectionResult> responses, boolean isRebook, int partialDataIndex) {
        mvpView.hideProgress();
        // An empty list changes nothing beyond hiding progress.
        if (!responses.isEmpty()) {
            if (responses.size() == 1) {
                //push to showList fragment
                mvpView.hideNumberOfRouteView();
                mvpView.showSlotsFrag(partialDataIndex);
            } else if (responses.size() > 1) {
                //show list fragment
                mvpView.showNumberOfRouteView();
                mvpView.checkAndReplaceRouteFragment(true);
                mvpView.updateNumberOfRoutesView(responses.size());
                // A rebook shows the slot fragment. A new booking adds it instead and adjusts the
                // route list's maximum height.
                if (isRebook) {
                    mvpView.showSlotsFrag(partialDataIndex);
                } else {
                    mvpView.addSlotsFrag(partialDataIndex);
                    mvpView.changeMaxHeightRouteList();
                }
            }
        }
    }

    /**
     * A raw throwable is first turned into ErrorData by NetworkUtils, and a retry is always
     * offered with its message.
     */
    public void onError(Throwable throwable) {
        mvpView.hideProgress();
        ErrorData errorData = NetworkUtils.processFailure(throwable);
        mvpView.showRetryLayout(errorData.getMessage());
    }

    public void onFailure(ErrorData errorData) {
        mvpView.hideProgress();
        // Only the NO_ROUTES code, in any letter case, gets the no-route screen. Every other code,
        // including null, falls back to the retry layout.
        if ("NO_ROUTES".equalsIgnoreCase(errorData.getCode())) {
            mvpView.showNoRouteFragment(errorData.getMessage());
        } else {
            mvpView.showRetryLayout(errorData.getMessage());
        }
    }

    /**
     * Progress shown here is hidden again by onSuccess, onError or onFailure.
     */
    public void getData(boolean isRebook, String routeIdToBook) {
        mvpView.showProgress();
        // Every coordinate and name is read from the BookingState instance for the application
        // context, so they must be set there before this call. A null coordinate makes the lookup
        // fail silently inside SlotsModel.
        SlotsModel.getData(BookingState.getInstance(MyApplication.getInstance()).getFromLat(),
                BookingState.getInstance(MyApplication.getInstance()).getFromLong(),
                BookingState.getInstance(MyApplication.getInstance()).getToLat(),
                BookingState.getInstance(MyApplication.getInstance()).getToLong(),
                BookingState.getInstance(MyApplication.getInstance()).getFromName(),
                BookingState.getInstance(MyApplication.getInstance()).getToName(),
                isRebook, routeIdToBook);
    }

    public void checkForPendingAction() {
        // The view may already be detached, so every view call in this flow is null-checked.
        if (mvpView != null)
            mvpView.showProgress();
        final BookingService bookingService = HttpServiceGenerator.generateReactive(MyApplication.getInstance(),
                BookingService.class);
        // Requests pending actions for the Time_Slots screen key, with RxUtils' network schedulers
        // applied.
        bookingService.getPendingActions("Time_Slots").
                compose(RxUtils.getNetworkSchedulers()).
                subscribe(new ApiSubscriber<List<PendingActionsDTO>>() {
                    @Override
                    public void onSuccess(List<PendingActionsDTO> pendingActionsDTOList, String warnMessage) {
                        // The result reaches the view before progress is hidden. If the view
                        // detached meanwhile, the response is dropped.
                        if (mvpView != null) {
                            mvpView.onPendingActionSuccess(pendingActionsDTOList, warnMessage);
                            mvpView.hideProgress();
                        }
                    }
                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mvpView != null) {
                            mvpView.onPendingActionError(errorData);
                            mvpView.hideProgress();
                        }
                    }
                });
    }
}
