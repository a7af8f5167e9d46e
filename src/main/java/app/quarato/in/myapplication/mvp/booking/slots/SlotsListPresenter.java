/*
 * Drives the slot-list screen by starting network calls built by HttpServiceGenerator and routing
 * each outcome to a matching SlotsListView callback, which in most paths hides progress first.
 * Pending actions, route details and slot suggestions are reactive calls that use network
 * schedulers and an ApiSubscriber. Coupons, notify-me and booking are Retrofit calls queued with
 * an ApiCallback, which splits the outcome into server failure, success and transport error. The
 * view held in mvpView is the only shared state, and the callbacks check it for null before using
 * it. Booking passes through three makeBooking overloads: the first two fill in defaults, the
 * third builds the request from BookingState and the chosen slot, and the last sends it and
 * completes the returned Booking with local trip data.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import android.text.TextUtils;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.mvp.BasePresenter;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventTimeSlotUpdated;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.booking.RequestSuggestSlot;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.booking.ResponseSuggestSlot;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.routes.RequestNotifyMe;
import app.quarato.in.v2.models.routes.ResponseRouteDetails;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.routes.Trip;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SlotsListPresenter extends BasePresenter<SlotsListView> {

    /**
     * Binds the given view through attachView before any request method can run.
     */
    public SlotsListPresenter(SlotsListView mvpView) {
        attachView(mvpView);
    }

    /**
     * Replaces each null list in the result's Slots (bookable, unbookable and future) with an
     * empty list in place, then returns the same object. After this, callers can use size(), get()
     * or isEmpty() without null checks. A null result, or a null getSlots(), throws here.
     */
    private SlotsWithDirectionResult setSlots(SlotsWithDirectionResult result) {

        if (result.getSlots().getTimeSlotsList() == null) {
            result.getSlots().setTimeSlotsList(new ArrayList<>());
        }
        if (result.getSlots().getUnBookableSlots() == null) {
            result.getSlots().setUnBookableSlots(new ArrayList<>());
        }
        if (result.getSlots().getFutureSlots() == null) {
            result.getSlots().setFutureSlots(new ArrayList<>());
        }

        return result;
    }

    /**
     * Clears isSelected on the slot at index position - 1, after first making sure the lists are
     * not null. Example: with five slots, position 3 clears index 2, while position 0 or 6 changes
     * nothing.
     */
    public SlotsWithDirectionResult resetSelectedSlot(SlotsWithDirectionResult result, int position) {
        List<TimeSlot> timeSlots = setSlots(result).getSlots().getTimeSlotsList();
        // The bounds check keeps get() within the list for any position; a position of 0 or less
        // is treated as no previous slot.
        if (position > 0 && position <= timeSlots.size()) {
            timeSlots.get(position - 1).isSelected = false;
        }
        return result;
    }

    /**
     * Asks the booking service for pending actions of type Create_Booking and hands the list and
     * the server message to the view.
     */
    public void checkForPendingAction() {
        try {
            if (mvpView != null)
                mvpView.showProgress();
            HttpServiceGenerator.generateReactive(MyApplication.getInstance(), BookingService.class)
                    .getPendingActions("Create_Booking")
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber<List<PendingActionsDTO>>() {

                        @Override
                        public void onSuccess(List<PendingActionsDTO> result, String message) {
                            if (mvpView != null) {
                                // On success the view gets the data before progress is hidden; on
                                // failure progress is hidden first.
                                mvpView.onPendingActionSuccess(result, message);
                                mvpView.hideProgress();
                            }
                        }

                        @Override
                        public void onFailure(ErrorData error) {
                            if (mvpView != null) {
                                mvpView.hideProgress();
                                mvpView.onPendingActionError(error);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetches the coupons that apply to the given trip between two locations. A server-reported
     * failure goes to onCouponListFailure, success goes to onCouponsListSuccess, and a transport
     * error goes to onCouponListError.
     */
    public void getCouponListForSlot(String fromLocId, String toLocId, Trip trip) {
        try {

            mvpView.showProgress();

            HttpServiceGenerator.generate(MyApplication.getInstance(), CouponService.class)
                    .getBookingCoupons(fromLocId, toLocId, trip.getTripId(), trip.time)
                    .enqueue(new ApiCallback<List<Coupon>>(MyApplication.getInstance()) {
                        @Override
                        public void onApiFailure(ApiFailure failure) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    mvpView.onCouponListFailure(failure.errorCode, failure.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        @Override
                        public void onApiSuccess(BaseApiResponse<List<Coupon>> response) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();

                                    // A null or empty server message falls back to
                                    // ErrorMessages.NO_COUPON, so the view receives that text
                                    // along with the possibly empty list.
                                    String msg = TextUtils.isEmpty(response.getMessage())
                                            ? ErrorMessages.NO_COUPON : response.getMessage();

                                    mvpView.onCouponsListSuccess(response.getData(), msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Throwable t, String errorMessage) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    // Only the code is taken from processFailure; the message
                                    // shown is the one ApiCallback passed in.
                                    ErrorData error = NetworkUtils.processFailure(t);
                                    mvpView.onCouponListError(error.getCode(), errorMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetches the stops of a route for the given endpoints and time. This method does not call
     * showProgress; any progress indicator comes from the caller.
     */
    public void getRouteDetails(String fromLocationId, String toLocationId, String routeId, long timeStamp) {
        HttpServiceGenerator.generateReactive(MyApplication.getInstance(), RouteService.class)
                .getRouteDetails(fromLocationId, toLocationId, routeId, timeStamp)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseRouteDetails>() {
                    @Override
                    public void onSuccess(ResponseRouteDetails responseRouteDetails, String message) {
                        // Only a response with at least one stop reaches onRouteDetailsSuccess. A
                        // null response, a null stop list or an empty one just hides progress and
                        // sends no other callback.
                        if (responseRouteDetails != null &&
                                responseRouteDetails.stopsList != null &&
                                responseRouteDetails.stopsList.size() > 0) {
                            if (mvpView != null) {
                                mvpView.onRouteDetailsSuccess(responseRouteDetails);
                            }
                        } else {
                            if (mvpView != null) {
                                mvpView.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (mvpView != null) {
                            mvpView.onRouteDetailsFailure(errorData);
                        }
                    }
                });
    }

    /**
     * Passes null for isCancel, parentBookingId and actionFeedbackDTO. Through the next overload
     * it also passes a null actionId, so the plain createBooking endpoint is used.
     */
    public void makeBooking(Slots tripData, TimeSlot slot, Coupon coupon, boolean override, boolean isRebook, String rescheduleBookingId) {
        makeBooking(tripData, slot, coupon, override, isRebook, rescheduleBookingId, null, null, null);
    }

    /**
     * Registers a notify-me request for the route between two locations, so the view can confirm
     * or show the error.
     */
    public void postNotifyMe(String fromLoc, String toLoc, String routeId) {
        try {

            mvpView.showProgress();

            RequestNotifyMe notifyMe = new RequestNotifyMe();
            notifyMe.fromLocationId = fromLoc;
            notifyMe.toLocationId = toLoc;
            notifyMe.routeId = routeId;

            HttpServiceGenerator.generate(MyApplication.getInstance(), RouteService.class)
                    .notifyMe(notifyMe)
                    .enqueue(new ApiCallback(MyApplication.getInstance()) {
                        @Override
                        public void onApiFailure(ApiFailure failure) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    mvpView.onNotifyMeFailure(failure.errorCode, failure.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        @Override
                        public void onApiSuccess(BaseApiResponse response) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    mvpView.onNotifyMeSuccess(response.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Throwable t, String errorMessage) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    ErrorData error = NetworkUtils.processFailure(t);
                                    mvpView.onNotifyMeError(error.getCode(), errorMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Normalises the slot lists, then shows the notify-me view only when there are no bookable
     * slots and the server set showNotifyMe. Example: an empty list with showNotifyMe false leaves
     * the screen unchanged.
     */
    public void set(SlotsWithDirectionResult data) {

        data = setSlots(data);

        //If there are no time slots and notify-me is enabled, then show NotifyMe view
        if (data.getSlots().getTimeSlotsList().isEmpty() &&
                (data.getSlots().showNotifyMe)) {
            mvpView.showNotifyView();
        }

    }

    /**
     * Sends the user's origin, destination and requested time as a slot suggestion.
     */
    public void suggestSlot(String fromName, double fromLat, double fromLong, String toName
            , double toLat, double toLong, int time) {

        try {

            mvpView.showProgress();

            BookingService service = HttpServiceGenerator.generateReactive(MyApplication.getInstance(), BookingService.class);
            RequestSuggestSlot request = new RequestSuggestSlot();
            request.fromName = fromName;
            request.fromLat = fromLat;
            request.fromLng = fromLong;
            request.toName = toName;
            request.toLat = toLat;
            request.toLng = toLong;
            request.time = time;

            service.suggestSlot(request)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber<ResponseSuggestSlot>() {
                        @Override
                        public void onSuccess(ResponseSuggestSlot result, String message) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    // The requested time is passed back to the view unchanged in
                                    // both outcomes, widened from int to long.
                                    mvpView.onSuggestSlotSuccess(result.title, result.message, time);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        @Override
                        public void onFailure(ErrorData errorData) {
                            try {
                                if (mvpView != null) {
                                    mvpView.hideProgress();
                                    mvpView.onSuggestSlotError(errorData.getCode(), errorData.getMessage(), time);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * @param tripData             Entire Trip data
     * @param slot                 Slot tapped by the User
     * @param coupon               coupon applied by the user, null, if no coupon applied
     * @param overrideMobileNumber override flag sent with the booking request
     */

    public void makeBooking(Slots tripData, TimeSlot slot, Coupon coupon,
                            boolean overrideMobileNumber, boolean isRebook, String rescheduleBookingId, Boolean isCancel, String parentBookingId, ActionFeedbackDTO actionFeedbackDTO) {

        // A null actionId routes the request to the createBooking endpoint that takes no action
        // id.
        makeBooking(null, tripData, slot, coupon, overrideMobileNumber, isRebook, rescheduleBookingId, isCancel, parentBookingId, actionFeedbackDTO);
    }


    /**
     * Builds a RequestCreateBooking. The user-entered origin and destination names and
     * coordinates, and the current location with its accuracy, come from the BookingState
     * singleton. The pickup and drop ids come from tripData, and the trip id and boarding time
     * come from the slot's trip. The request is then handed to the sending overload.
     */
    public void makeBooking(String actionId, Slots tripData, TimeSlot slot, Coupon coupon,
                            boolean overrideMobileNumber, boolean isRebook, String rescheduleBookingId, Boolean isCancel, String parentBookingId, ActionFeedbackDTO actionFeedbackDTO) {

        try {
            RequestCreateBooking request = new RequestCreateBooking();
            request.userFromName = BookingState.getInstance(MyApplication.getInstance()).getFromName();
            request.userFromLat = BookingState.getInstance(MyApplication.getInstance()).getFromLat();
            request.userFromLng = BookingState.getInstance(MyApplication.getInstance()).getFromLong();
            request.fromId = tripData.getFromLocation().id;

            request.userToName = BookingState.getInstance(MyApplication.getInstance()).getToName();
            request.userToLat = BookingState.getInstance(MyApplication.getInstance()).getToLat();
            request.userToLng = BookingState.getInstance(MyApplication.getInstance()).getToLong();
            request.toId = tripData.getToLocation().id;

            request.tripId = slot.trip.tripId;
            request.boardingTime = slot.trip.time;

            request.currLat = BookingState.getInstance(MyApplication.getInstance()).getCurrLocLat();
            request.currLong = BookingState.getInstance(MyApplication.getInstance()).getCurrLocLong();
            request.gpsAccuracy = BookingState.getInstance(MyApplication.getInstance()).getAccuracy();

            // Without a coupon, couponId is left at its default.
            if (coupon != null) {
                request.couponId = coupon.getActiveId();
            }
            request.override = overrideMobileNumber;
            request.isRebook = isRebook;
            request.rescheduleBookingId = rescheduleBookingId;
            request.isCancel = isCancel;
            request.parentBookingId = parentBookingId;
            // Utils decides cashback eligibility from the slot, and the result is sent as part of
            // the request.
            request.cashbackEligible = Utils.isSlotCashbackEligible(slot);
            request.actionFeedbackDTO = actionFeedbackDTO;

            // journeyTime is not placed in the request. It is converted to a Long and carried
            // alongside, so the success path can copy it onto the returned Booking.
            makeBooking(actionId, request, coupon, tripData, Long.valueOf(slot.getTrip().journeyTime));
        } catch (Exception e) {
            e.printStackTrace();
            // Reporting is wrapped again, so an exception thrown by the view or by processFailure
            // is only recorded.
            try {
                ErrorData error = NetworkUtils.processFailure(e);
                if (mvpView != null) {
                    mvpView.hideProgress();
                    mvpView.enableBookButton(true);
                    mvpView.onBookError(e.getMessage(), error.getCode());
                }
            } catch (Exception e1) {
                FirebaseCrashlytics.getInstance().recordException(e1);
            }
        }

    }

    /**
     * Sends a prepared booking request. The book button is disabled while the request is in
     * flight, and each outcome below re-enables it together with hiding progress.
     */
    public void makeBooking(String actionId, RequestCreateBooking request, Coupon coupon, Slots tripData, Long journeyTime) {
        try {
            mvpView.showProgress();
            mvpView.enableBookButton(false);
            BookingService service = HttpServiceGenerator.generate(MyApplication.getInstance(), BookingService.class);
            Call<BaseApiResponse<ResponseCreateBooking>> callCreateBooking;

            // A non-empty actionId selects the createBooking variant that takes it; a null or
            // empty one uses the plain call.
            if (!TextUtils.isEmpty(actionId)) {
                callCreateBooking = service.createBooking(actionId, request);
            } else {
                callCreateBooking = service.createBooking(request);
            }
            callCreateBooking.enqueue(new ApiCallback<ResponseCreateBooking>(MyApplication.getInstance()) {
                @Override
                public void onApiFailure(ApiFailure failure) {
                    try {
                        // The extra failure payload reaches the view only when it is a
                        // ResponseCreateBooking; anything else becomes null.
                        ResponseCreateBooking data = (failure.data != null && failure.data instanceof ResponseCreateBooking) ? (ResponseCreateBooking) failure.data : null;
                        // A BC_NO_SEATS failure also posts EventTimeSlotUpdated(true) on the
                        // default EventBus before the view is told, so other subscribers learn of
                        // the change.
                        if ("BC_NO_SEATS".equals(failure.errorCode)) {
                            EventBus.getDefault().post(new EventTimeSlotUpdated(true));
                        }
                        if (mvpView != null) {
                            mvpView.hideProgress();
                            mvpView.enableBookButton(true);
                            mvpView.onBookFailure(failure.errorData, failure.title, data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

                @Override
                public void onApiSuccess(BaseApiResponse<ResponseCreateBooking> response) {
                    try {
                        // The response data is assigned to a Booking and then completed locally,
                        // because the fields below are filled from the request and tripData rather
                        // than from the server.
                        Booking booking = response.getData();
                        if (coupon != null) {
                            booking.couponId = coupon.getActiveId();
                            booking.couponName = coupon.getCode();
                        }
                        // The buffer time and the pickup and drop names, ids and coordinates come
                        // from tripData. The user's own endpoints are copied from the request
                        // built earlier.
                        booking.bufferTime = tripData.getBufferTime();
                        booking.journeyTime = journeyTime;
                        booking.fromName = request.userFromName;
                        booking.fromLat = request.userFromLat;
                        booking.fromLng = request.userFromLng;
                        booking.toName = request.userToName;
                        booking.toLat = request.userToLat;
                        booking.toLng = request.userToLng;
                        booking.pickupName = tripData.getFromLocation().locationName;
                        booking.pickupId = tripData.getFromLocation().id;
                        booking.pickupLat = tripData.getFromLocation().lat;
                        booking.pickupLng = tripData.getFromLocation().lng;
                        booking.dropName = tripData.getToLocation().locationName;
                        booking.dropId = tripData.getToLocation().id;
                        booking.dropLat = tripData.getToLocation().lat;
                        booking.dropLng = tripData.getToLocation().lng;
                        if (mvpView != null) {
                            mvpView.hideProgress();
                            mvpView.enableBookButton(true);
                            // The same response object serves as the booking and as the source of
                            // the title, detail, action and info text shown to the user.
                            mvpView.onBookSuccess(booking, ((ResponseCreateBooking) response.getData()).title, ((ResponseCreateBooking) response.getData()).detail, ((ResponseCreateBooking) response.getData()).action, response.getMessage(), ((ResponseCreateBooking) response.getData()).infoText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onError(Call call, Throwable t, String errorMessage) {
                    try {
                        ErrorData error = NetworkUtils.processFailure(t);
                        if (mvpView != null) {
                            mvpView.hideProgress();
                            mvpView.enableBookButton(true);
                            mvpView.onBookError(errorMessage, error.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

            try {
                ErrorData error = NetworkUtils.processFailure(e);
                if (mvpView != null) {
                    mvpView.hideProgress();
                    mvpView.enableBookButton(true);
                    mvpView.onBookError(e.getMessage(), error.getCode());
                }
            } catch (Exception e1) {
                FirebaseCrashlytics.getInstance().recordException(e1);
            }
        }
    }

    /**
     * Clears isSelected on the slot just before the given position, like resetSelectedSlot but
     * without normalising the lists or checking the upper bound. The time-slot list must not be
     * null, and position must be at most its size, or get throws.
     */
    SlotsWithDirectionResult deselectPrevious(SlotsWithDirectionResult item, int position) {

        //if user has selected a slot which is not the first one then
        //unselect the previous selection
        if (position > 0) {
            TimeSlot slot = (TimeSlot) item.getSlots().getTimeSlotsList().get(position - 1);
            slot.isSelected = false;
        }
        return item;
    }

}
