package app.quarato.in.v2.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.quarato.in.myapplication.onboarding.OnBoardingActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.request.RequestBuyPass;
import app.quarato.in.v2.models.autobooking.request.RequestToggleSession;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.autobooking.BookingSession;
import app.quarato.in.v2.models.booking.RequestCancelBooking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.promotions.RequestAddCoupon;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.user.RequestSetInfo;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.AutoBookingService;
import app.quarato.in.v2.network.services.BingPlacesService;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.network.services.GoogleDirectionsApiService;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v3.feature.passes.model.resp.ExplorePasses;
import app.quarato.in.v3.feature.passes.service.PassesService;
import backend.StandInBackend;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One request per service group through the app's generators to the stand-in, and server errors as callers get them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGroupsTest {
    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
        app = RuntimeEnvironment.getApplication();
        AuthService auth = HttpServiceGenerator.generateReactive(app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup("9876543210", false, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = "9876543210";
        verify.otp = backend.otpFor("9876543210");
        CreatedUser created = auth.verifyLogin(verify).toBlocking().first().body().getData();
        User user = User.getInstance(app);
        user.setUserId(created.userId);
        user.setSessionId(created.sessionId);
        user.setLoggedIn(true);
        User.update(app);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    private <S> S service(Class<S> type) {
        return HttpServiceGenerator.generateReactive(app, type);
    }

    private static <T> T data(rx.Observable<retrofit2.Response<BaseApiResponse<T>>> call) {
        BaseApiResponse<T> body = call.toBlocking().first().body();
        assertTrue(body.getMessage(), body.isSuccess());
        return body.getData();
    }

    /** Runs the call off the main thread while the main looper delivers callbacks, as on a device. */
    private static <T> T onDevice(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        long end = System.currentTimeMillis() + 10_000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return task.get();
    }

    private static RequestCreateBooking ride(String fromId, String toId) {
        RequestCreateBooking request = new RequestCreateBooking();
        request.tripId = "T8";
        request.fromId = fromId;
        request.toId = toId;
        request.boardingTime = System.currentTimeMillis() + 3_600_000L;
        return request;
    }

    @Test
    public void bookingIsCreatedCancelledAndReadBack() {
        BookingService bookings = service(BookingService.class);
        String id = data(bookings.makeBooking(ride("S1", "S4"))).bookingId;
        data(bookings.initCancelBooking(new RequestCancelBooking(id, 1)));
        Booking read = data(bookings.getDetails(id));
        assertEquals(75.0, read.fare, 0.0);
        assertEquals("CANCELLED", read.status);
    }

    @Test
    public void slotsRunBetweenTheStopsNearestTheTwoPlaces() {
        Slots route = data(service(RouteService.class).getTimeSlots(28.667, 77.228, 28.549, 77.200,
                null, null, null, "Home", "Office", null, null, "Search", null, null)).routesList.get(0);
        assertEquals("Kashmere Gate", route.getFromLocation().locationName);
        assertEquals("Hauz Khas", route.getToLocation().locationName);
        assertFalse(route.getTimeSlotsList().isEmpty());
    }

    @Test
    public void placeSearchFindsTheTypedPlace() {
        List<SearchResult> found = data(service(RouteService.class).getSearchResults("hauz", null, null, "FROM", null, null));
        assertEquals("Hauz Khas", found.get(0).name);
        assertEquals(28.5494, found.get(0).lat, 1e-6);
    }

    @Test
    public void anAddedCouponIsListed() throws Exception {
        CouponService coupons = HttpServiceGenerator.generate(app, CouponService.class);
        assertTrue(coupons.addCoupon(new RequestAddCoupon("SAVE50")).execute().body().isSuccess());
        List<Coupon> list = coupons.getAllCoupons().execute().body().getCouponsList();
        assertEquals("SAVE50", list.get(list.size() - 1).code);
    }

    @Test
    public void aRechargeRequestCarriesTheAmountAndStaysPending() throws Exception {
        java.util.Map<String, String> reply = HttpServiceGenerator.generate(app, PaymentService.class).getAddMoneyRequest(200).execute().body().getData();
        assertEquals("200.0", reply.get("amount"));
        assertEquals("PENDING", reply.get("status"));
    }

    @Test
    public void passesAreExploredBetweenTheTwoStopsThroughTheSuspendService() throws Exception {
        PassesService passes = HttpServiceGenerator.generate(app, PassesService.class);
        ExplorePasses explored = onDevice(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> passes.explorePasses("S1", "S4", continuation)));
        assertEquals("S1", explored.getData().getOrigin_stop_id());
        assertEquals("Monthly pass", explored.getData().getPasses().get(0).getTitle());
    }

    @Test
    public void theSavedNameComesBackInTheProfile() {
        RequestSetInfo info = new RequestSetInfo();
        info.name = "Ravi";
        UserService users = service(UserService.class);
        data(users.setUserInfo(info));
        assertEquals("Ravi", data(users.getUserMetaData()).name);
    }

    @Test
    public void anAutoBookingSessionIsSwitchedOn() {
        AutoBookingService autoBooking = service(AutoBookingService.class);
        data(autoBooking.buyAbPass(new RequestBuyPass()));
        AutoBookingDto pass = data(autoBooking.toggleSession(new RequestToggleSession(true, BookingSession.Type.EVENING)));
        assertTrue(pass.eveningActive);
        assertTrue(pass.morningActive);
    }

    @Test
    public void bingSuggestsThePlaceTyped() throws Exception {
        List<SearchResult> found = BingServiceGenerator.generate(app, BingPlacesService.class)
                .autoSuggest(BingServiceGenerator.BING_API_KEY, "IN", BingServiceGenerator.BING_COUNTRY_FILTER, "cyber").execute().body().searchResults();
        assertEquals("Cyber City", found.get(0).name);
    }

    @Test
    public void googleDirectionsGiveTheWalkBetweenTheTwoPoints() throws Exception {
        GoogleDirectionResponse walk = GoogleDirectionServiceGenerator.generate(app, GoogleDirectionsApiService.class)
                .getGoogleDirection("walking", "28.6675,77.2282", "28.6289,77.2410").execute().body();
        assertTrue(String.valueOf(walk.getDistanceValue()), walk.getDistanceValue() > 4000 && walk.getDistanceValue() < 5000);
        assertTrue(walk.getDurationValue() > 0);
        assertFalse(walk.getOverviewPolyline().isEmpty());
    }

    @Test
    public void aRefusedRequestReachesTheSubscriberAsErrorData() {
        AtomicReference<ErrorData> error = new AtomicReference<>();
        service(BookingService.class).makeBooking(ride("S2", "S2")).subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
            }

            @Override
            public void onFailure(ErrorData e) {
                error.set(e);
            }
        });
        assertEquals("BC_INVALID_STOPS", error.get().getCode());
        assertEquals("Pick two different stops on the route", error.get().getMessage());
    }

    @Test
    public void anExpiredSessionReachesTheCallbackAndLogsTheUserOut() throws Exception {
        User.getInstance(app).setSessionId("stale");
        User.update(app);
        AtomicReference<ApiFailure> failure = new AtomicReference<>();
        onDevice(() -> {
            HttpServiceGenerator.generate(app, CouponService.class).getBookingCoupons("S1", "S4", "T8", 0L).enqueue(new ApiCallback<List<Coupon>>(app) {
                @Override
                public void onApiSuccess(BaseApiResponse<List<Coupon>> response) {
                }

                @Override
                public void onApiFailure(ApiFailure f) {
                    failure.set(f);
                }
            });
            while (failure.get() == null) {
                Thread.sleep(20);
            }
            return null;
        });
        assertEquals("456", failure.get().errorCode);
        assertEquals(AppConfig.getInstance().getNetworkErrorCodes().UnauthorizedErrorInfo.title, failure.get().title);
        assertFalse(User.getInstance(app).isLoggedIn());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
