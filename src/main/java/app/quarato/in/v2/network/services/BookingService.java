package app.quarato.in.v2.network.services;

import app.quarato.in.data.TripFeedbackModel;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.FeatureInfoDto;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.BookingPaymentOptionsDTO;
import app.quarato.in.v2.models.booking.BookingRenewPassDTO;
import app.quarato.in.v2.models.booking.CancelledBookingDTO;
import app.quarato.in.v2.models.booking.DeboardingInfoDTO;
import app.quarato.in.v2.models.booking.HomeFeedResponseData;
import app.quarato.in.v2.models.booking.MissedBelnorenResponse;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.ReasonsResponse;
import app.quarato.in.v2.models.booking.RequestBookingPayment;
import app.quarato.in.v2.models.booking.RequestCancelBooking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.booking.RequestIgnoreTripFeedbackDTO;
import app.quarato.in.v2.models.booking.RequestSubmitBookingIssue;
import app.quarato.in.v2.models.booking.RequestSuggestSlot;
import app.quarato.in.v2.models.booking.RequestTripFeedback;
import app.quarato.in.v2.models.booking.ResponseBookingDetails;
import app.quarato.in.v2.models.booking.ResponseBookings;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.booking.ResponseSuggestSlot;
import app.quarato.in.v2.models.booking.SosShareOptionsResponse;
import app.quarato.in.v2.models.booking.TrackBelnorenActionsResponseDTO;
import app.quarato.in.v2.models.feedback.RideFeedbackOptionDTO;
import app.quarato.in.v2.models.feedback.SubmitRatingDTO;
import app.quarato.in.v2.models.routes.RouteLocationDTO;
import app.quarato.in.v3.part_payment.data.RequestCreateBookingSurcharge;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/** Bookings: create, list, details, cancel, tracking, feedback and pending actions. */
public interface BookingService {
    @POST("/v3/booking/create")
    Call<BaseApiResponse<ResponseCreateBooking>> createBooking(@Body RequestCreateBooking request);

    @POST
    Call<BaseApiResponse<ResponseCreateBooking>> createBooking(@Url String url, @Body RequestCreateBooking request);

    @POST("/v3/booking/create")
    Observable<Response<BaseApiResponse<ResponseCreateBooking>>> makeBooking(@Body RequestCreateBooking request);

    @POST
    Observable<Response<BaseApiResponse<ResponseCreateBooking>>> makeBooking(@Url String url, @Body RequestCreateBooking request);

    @POST("/v3/booking/create_with_surcharge")
    Observable<Response<BaseApiResponse<ResponseCreateBooking>>> makeBookingWithSurcharge(@Body RequestCreateBookingSurcharge request);

    @POST("/v1/booking/suggest_slot")
    Observable<Response<BaseApiResponse<ResponseSuggestSlot>>> suggestSlot(@Body RequestSuggestSlot request);

    @POST("/v1/booking/payment")
    Observable<Response<BaseApiResponse<Object>>> submitBookingPayment(@Body RequestBookingPayment request);

    @GET("/v1/booking/details")
    Call<ResponseBookingDetails> bookingDetails(@Query("bookingId") String bookingId);

    @GET("/v1/booking/details")
    Observable<Response<BaseApiResponse<Booking>>> getDetails(@Query("bookingId") String bookingId);

    @GET("/v1/booking/active")
    Call<ResponseBookings> getActiveBookings();

    @GET("/v1/booking/current")
    Observable<Response<BaseApiResponse<ArrayList<Booking>>>> getCurrentBookings();

    @GET("/v1/booking/past")
    Call<ResponseBookings> getPastBookings(@Query("page") int page, @Query("size") int size);

    @GET("/v1/booking/pending_actions")
    Observable<Response<BaseApiResponse<List<PendingActionsDTO>>>> getPendingActions(@Query("source") String source);

    @GET("/v1/home/feed")
    Observable<Response<BaseApiResponse<List<HomeFeedResponseData>>>> getHomeFeed(@Query("lat") Double lat, @Query("lng") Double lng, @Query("source") String source);

    @GET("/v1/booking/tracking")
    Observable<Response<BaseApiResponse<BelnorenTracking>>> getTrackingDetails(@Query("bookingId") String bookingId, @Query("lat") Double lat, @Query("lng") Double lng, @Query("source") String source);

    @GET("/v1/booking/track_actions")
    Observable<Response<BaseApiResponse<TrackBelnorenActionsResponseDTO>>> getTrackBelnorenActions(@Query("bookingId") String bookingId, @Query("missedBelnoren") boolean missedBelnoren);

    @GET("/v1/route/path")
    Observable<Response<BaseApiResponse<String>>> getRoutePath(@Query("routeId") String routeId);

    @GET("/v1/route/locations")
    Observable<Response<BaseApiResponse<List<RouteLocationDTO>>>> getRouteLocations(@Query("routeId") String routeId);

    @GET("/v1/booking/deboarding_info")
    Observable<Response<BaseApiResponse<DeboardingInfoDTO>>> getDeboardingInfo();

    @GET("/v1/booking/share_options")
    Observable<Response<BaseApiResponse<SosShareOptionsResponse>>> getRideShareOptions(@Query("bookingId") String bookingId);

    @GET("/v1/booking/cancel_reasons")
    Observable<Response<BaseApiResponse<ReasonsResponse>>> getCancelReasons(@Query("allowCancellation") boolean allowCancellation, @Query("allowReschedule") boolean allowReschedule);

    @POST("/v1/booking/cancel")
    Observable<Response<BaseApiResponse<CancelledBookingDTO>>> initCancelBooking(@Body RequestCancelBooking request);

    @GET("/v1/booking/missed_reasons")
    Observable<Response<BaseApiResponse<MissedBelnorenResponse>>> getMissedBelnorenReasons();

    @GET("/v1/offers/info")
    Observable<Response<BaseApiResponse<FeatureInfoDto>>> getOfferInfo(@Query("offerId") String offerId);

    @GET("/v1/booking/payment_options")
    Observable<Response<BaseApiResponse<BookingPaymentOptionsDTO>>> getBookingPaymentOptions(@Query("bookingId") String bookingId, @Query("fromId") String fromId, @Query("toId") String toId, @Query("routeId") String routeId);

    @GET("/v1/booking/pass_renew")
    Observable<Response<BaseApiResponse<BookingRenewPassDTO>>> getBookingPassRenewData();

    @GET("/v1/booking/issues")
    Observable<Response<BaseApiResponse<List<TripFeedbackModel>>>> getBookingIssuesList();

    @POST("/v1/booking/issues")
    Observable<Response<BaseApiResponse<Object>>> submitBookingIssue(@Body RequestSubmitBookingIssue request);

    @GET("/v1/feedback/options")
    Observable<Response<BaseApiResponse<List<RideFeedbackOptionDTO>>>> getFeedbackOptionsList(@Query("bookingId") String bookingId);

    @POST("/v1/feedback/status")
    Observable<Response<BaseApiResponse<Object>>> markTripFeedbackStatus(@Body RequestIgnoreTripFeedbackDTO request);

    @POST("/v1/feedback/rating")
    Observable<Response<BaseApiResponse<SubmitRatingDTO>>> submitTripRating(@Body RequestTripFeedback request);
}
