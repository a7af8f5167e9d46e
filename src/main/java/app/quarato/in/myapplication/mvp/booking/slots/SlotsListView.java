/*
 * Screen callbacks through which the slot-list presenter reports progress, book-button state and
 * the result of each request. Coupons, notify-me and booking each have a failure callback for a
 * failure the server reported and an error callback for a call that did not complete. In those
 * error callbacks the code comes from NetworkUtils.processFailure.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.routes.ResponseRouteDetails;

import java.util.List;

public interface SlotsListView {
    void showNotifyView();

    void showProgress();

    void hideProgress();

    /**
     * time is the value that was sent with the suggestion request, passed back unchanged.
     */
    void onSuggestSlotSuccess(String title, String msg, long time);

    void onSuggestSlotError(String errorCode, String msg, long time);

    void onBookError(String msg, String errorCode);

    void enableCouponView(boolean enable);

    void enableBookButton(boolean enable);

    void onNotifyMeSuccess(String msg);

    void onNotifyMeFailure(String code, String msg);

    void onNotifyMeError(String code, String msg);

    void onRouteDetailsSuccess(ResponseRouteDetails data);

    void onRouteDetailsFailure(ErrorData errorData);

    void onCouponsListSuccess(List<Coupon> result, String message);

    void onCouponListError(String code, String message);

    void onCouponListFailure(String code, String message);

    /**
     * booking and the title, detail, action and info text all come from the same server response,
     * with booking completed locally by the presenter.
     */
    void onBookSuccess(Booking booking, String title, String detail, String action, String msg, String infoText);

    /**
     * value is null unless the failure carried a ResponseCreateBooking payload.
     */
    void onBookFailure(ErrorData error, String title, ResponseCreateBooking value);

    void onPendingActionSuccess(List<PendingActionsDTO> pendingActions, String msg);

    void onPendingActionError(ErrorData errorData);

}
