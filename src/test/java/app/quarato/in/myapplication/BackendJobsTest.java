package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.myapplication.auth.UserRegistrationActivity;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.booking.PostBookingActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.routes.RouteDetailsActivity;
import app.quarato.in.myapplication.routes.StopDetailsActivity;
import app.quarato.in.service.GetSlotsIntentService;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.routes.ResponseRouteDetails;
import app.quarato.in.v2.models.routes.RouteDetailsDto;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs that run through the stand-in backend's replies: booking, home, tracking, routes, passes, auto-booking, referral. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private static final String PHONE = "9876543210";

    @Test
    public void slotsBetweenTwoStopsAreBookableAndPricedByTheStopsChosen() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            BookingState.getInstance(s.app).setFromName("ITO").setFromLat(28.6289).setFromLong(77.2410)
                    .setToName("Hauz Khas").setToLat(28.5494).setToLong(77.2001);
            SlotsActivity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Search", "Home", false));
            Robolectric.buildIntentService(GetSlotsIntentService.class, shadowOf(s.app).getNextStartedService()).create().handleIntent();
            Screens.waitFor(() -> slots.findViewById(R.id.slots_list_rv) != null);
            RecyclerView list = slots.findViewById(R.id.slots_list_rv);
            View[] row = new View[1];
            // The bus leaving the start of the line at 8 reaches ITO, one stop on, at 8:15.
            Screens.waitFor(() -> (row[0] = slotAt(list, "8:15")) != null);
            row[0].findViewById(R.id.parent_view).performClick();
            TextView book = slots.findViewById(R.id.booking_book_button);
            Screens.waitFor(() -> book.getText().toString().equals("Book ride for Rs 50"));
            book.performClick();
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v3/booking/create")));
            Booking booked = bookings(s).getActiveBookings().execute().body().bookings.get(0);
            assertEquals(50.0, booked.fare, 0);
            assertEquals("ITO", booked.pickupName);
        }
    }

    @Test
    public void homeShowsTheBookedRideCardAndTheServersDrawer() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Booking booking = book(s, "S2", "S4", System.currentTimeMillis() + 3 * 3_600_000L);
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            String time = DateTimeUtils.getReadableTimeStringfromMillis(booking.bookingTime);
            Screens.waitFor(() -> Screens.texts(home).contains("ITO") && Screens.texts(home).toString().contains(time.split(" ")[0]));
            Menu drawer = ((NavigationView) home.findViewById(R.id.booking_home_drawer)).getMenu();
            Screens.waitFor(() -> drawer.findItem(DrawerHelperActivity.MENU_ID_MY_BOOKINGS) != null);
            assertEquals("My rides", drawer.findItem(DrawerHelperActivity.MENU_ID_MY_BOOKINGS).getTitle().toString());
            assertNotNull(drawer.findItem(DrawerHelperActivity.MENU_ID_SUBSCRIPTIONS));
        }
    }

    @Test
    public void aRideDueWithinTheHourIsTrackedWithItsBusAndEta() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            if (WorkManagerImpl.getInstance() == null) {
                // What the manifest's WorkManagerInitializer does when the app starts on a device.
                WorkManager.initialize(s.app, new Configuration.Builder().build());
            }
            book(s, "S1", "S3", System.currentTimeMillis() + 20 * 60_000L);
            MyBookingsActivity rides = s.start(new Intent(s.app, MyBookingsActivity.class));
            Screens.waitFor(() -> Screens.texts(rides).contains("Kashmere Gate"));
            View[] row = new View[1];
            Screens.waitFor(() -> (row[0] = rowWithText(rides.findViewById(R.id.mb_current_list), "Kashmere Gate")) != null);
            row[0].performClick();
            PostBookingActivity screen = s.startNext();
            Screens.waitFor(() -> Screens.texts(screen).contains("DL1PC 0001") && Screens.texts(screen).contains("min"));
            assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("19"));
        }
    }

    @Test
    public void viewRouteListsTheStopsAndAStopOpensWithItsLandmarks() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            ResponseRouteDetails details = HttpServiceGenerator.generateReactive(s.app, RouteService.class)
                    .getRouteDetails("S2", "S4", "1", System.currentTimeMillis()).toBlocking().first().body().getData();
            RouteDetailsDto dto = new RouteDetailsDto(details);
            dto.routedId = "1";
            dto.pickUpLocation = new LocationDetailsModel("S2", "ITO", 28.6289, 77.2410);
            dto.dropLocation = new LocationDetailsModel("S4", "Hauz Khas", 28.5494, 77.2001);
            dto.fromLocation = new LocationDetailsModel("Home", 28.63, 77.24);
            dto.toLocation = new LocationDetailsModel("Office", 28.55, 77.20);
            RouteDetailsActivity route = s.start(RouteDetailsActivity.getInstance(s.app, GsonFactory.getInstance().toJson(dto)));
            RecyclerView stops = route.findViewById(R.id.route_details_list_stops);
            View[] pickup = new View[1];
            Screens.waitFor(() -> (pickup[0] = rowWithText(stops, "ITO")) != null);
            assertNotNull(rowWithText(stops, "Hauz Khas"));
            pickup[0].performClick();
            Intent[] next = new Intent[1];
            Screens.waitFor(() -> (next[0] = shadowOf(route).peekNextStartedActivity()) != null);
            assertEquals(StopDetailsActivity.class.getName(), next[0].getComponent().getClassName());
            StopDetailsData stop = GsonFactory.getInstance().fromJson(next[0].getStringExtra("Key_Stop_Details_Data"), StopDetailsData.class);
            assertEquals(2, stop.landmarksList.size());
            assertEquals("Wait at Metro gate 3", stop.infoList.get(0).text);
        }
    }

    @Test
    public void autoBookingIsSetUpForTheMorningThenEditedForTheEvening() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 799);
            AutoBookingActivity setup = s.start(AutoBookingActivity.getInstance(s.app, "Drawer"));
            Screens.waitFor(() -> setup.findViewById(R.id.ab_intro_buy_button) != null);
            setup.findViewById(R.id.ab_intro_buy_button).performClick();
            Screens.waitFor(() -> shows(setup, "8:00", "8:30"));
            setup.findViewById(R.id.ab_session_card_action_button).performClick();
            Screens.waitFor(() -> shows(setup, "6:00", "6:30"));
            assertTrue(s.backend.log.toString(), s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/autobooking/buy") && l.contains("MORNING")));
            last(setup.getWindow().getDecorView(), R.id.ab_session_card_action_button).performClick();
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/autobooking/update") && l.contains("EVENING")));

            // Reopened, the screen opens its edit flow with both sessions on.
            AutoBookingActivity edit = s.start(AutoBookingActivity.getInstance(s.app, "Drawer"));
            Screens.waitFor(() -> edit.findViewById(R.id.eab_main_container) != null && Screens.texts(edit).contains("Cyber City"));
        }
    }

    @Test
    public void aPassPaidFromCreditsIsBoughtAndListedInMyPasses() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 500);
            Activity detail = openPass(s, "Weekly pass");
            detail.findViewById(R.id.make_payment_button).performClick();
            Intent[] payment = new Intent[1];
            Screens.waitFor(() -> (payment[0] = shadowOf(detail).peekNextStartedActivity()) != null);
            Activity pay = s.start(payment[0]);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/wallets/credits")));
            Screens.settle(300);
            pay.findViewById(R.id.booking_payment_ppr_make_payment).performClick();
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v4/subPlan/buy")));
            assertEquals(50.0, HttpServiceGenerator.generateReactive(s.app, PaymentService.class).getCreditsForWallet("BELNOREN_WALLET")
                    .toBlocking().first().body().getData().balance, 0);

            Activity mine = s.start(MyPassActivity.Companion.intent(s.app, new MyPassBinder()));
            Screens.waitFor(() -> Screens.texts(mine).contains("Weekly pass"));
            assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).toString().contains("10"));
        }
    }

    @Test
    public void aFriendsReferralCodeIsAppliedAtSignUp() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            String friendsCode = "REF" + signUp(s, "9812345678");
            Activity signUp = s.start(UserRegistrationActivity.getUserRegistrationIntent(s.app, PHONE, 0, UserRegistrationActivity.FLOW_TYPE_USER_REGISTRATION));
            signUp.findViewById(R.id.frag_usr_reg1_have_referral_code).performClick();
            Screens.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.ref_code_input)).setText(friendsCode);
            dialog.findViewById(R.id.ref_code_submit_view).performClick();
            TextView message = signUp.findViewById(R.id.frag_usr_reg1_referral_message);
            Screens.waitFor(() -> message.isShown() && "Referred by A friend".equals(message.getText().toString()));
            assertEquals("Referral code applied", ((TextView) dialog.findViewById(R.id.ref_code_success_message)).getText().toString());
        }
    }

    /** Opens the passes between ITO and AIIMS as the reschedule screen does, and taps the one titled. */
    private static Activity openPass(Screens s, String title) {
        ExplorePassesBinder binder = new ExplorePassesBinder("Reschedule_Screen", "Reschedule_Screen", "ITO", "AIIMS", "S2", "S3",
                null, null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExplorePassActivity.Companion.begin(binder, host);
        Activity explore = s.start(shadowOf(host).getNextStartedActivity());
        View[] pass = new View[1];
        Screens.waitFor(() -> (pass[0] = rowWithText(explore.findViewById(R.id.view_recycler_view_full), title)) != null);
        pass[0].performClick();
        Activity detail = s.start(shadowOf(explore).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(detail).contains(title));
        return detail;
    }

    /** Signs a second user up by phone and OTP through the stand-in (without storing them in the app), returning their user id. */
    private static String signUp(Screens s, String phone) {
        AuthService auth = HttpServiceGenerator.generateReactive(s.app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup(phone, false, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = phone;
        verify.otp = s.backend.otpFor(phone);
        return auth.verifyLogin(verify).toBlocking().first().body().getData().userId;
    }

    /** The last view with the id in layout order: the one on the fragment added last. */
    private static View last(View root, int id) {
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inChild = last(((ViewGroup) root).getChildAt(i), id);
                found = inChild != null ? inChild : found;
            }
        }
        return found;
    }

    /** Whether a text on the screen holds both parts, e.g. the ends of a time window. */
    private static boolean shows(Activity a, String first, String second) {
        return Screens.texts(a).stream().anyMatch(t -> t.contains(first) && t.contains(second));
    }

    private static Booking book(Screens s, String fromId, String toId, long time) throws Exception {
        RequestCreateBooking request = new RequestCreateBooking();
        request.tripId = "T-test";
        request.fromId = fromId;
        request.toId = toId;
        request.boardingTime = time;
        return bookings(s).createBooking(request).execute().body().getData();
    }

    private static BookingService bookings(Screens s) {
        return HttpServiceGenerator.generate(s.app, BookingService.class);
    }

    private static View slotAt(RecyclerView list, String time) {
        if (list == null) {
            return null;
        }
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.parent_view) != null && ((TextView) row.findViewById(R.id.time_tv)).getText().toString().startsWith(time)) {
                return row;
            }
        }
        return null;
    }

    private static View rowWithText(RecyclerView list, String text) {
        if (list == null) {
            return null;
        }
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
}
