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
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.services.BingPlacesService;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.network.services.GoogleDirectionsApiService;
import app.quarato.in.myapplication.Screens;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Bing and Google generators reach the stand-in, and server errors reach callers as they get them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGroupsTest {
    private Screens s;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn("9876543210");
        app = s.app;
    }

    @After
    public void tearDown() {
        s.close();
    }

    private <S> S service(Class<S> type) {
        return HttpServiceGenerator.generateReactive(app, type);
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
