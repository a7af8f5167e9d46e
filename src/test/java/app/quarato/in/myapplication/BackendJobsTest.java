package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.auth.SsoLoginActivity;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.LocatePickUpPointActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.booking.PostBookingActivity;
import app.quarato.in.myapplication.feedback.TripHelpSubmitActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.routes.RouteDetailsActivity;
import app.quarato.in.myapplication.routes.StopDetailsActivity;
import app.quarato.in.myapplication.routes.StopLandmarksActivity;
import app.quarato.in.myapplication.safety.HomeCheckActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.myapplication.search.data.PlaceDetails;
import app.quarato.in.myapplication.search.data.PlaceType;
import app.quarato.in.service.GetSlotsIntentService;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.auth.SsoLoginDto;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.ImageLandmarks;
import app.quarato.in.v2.models.booking.LocationDTO;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.routes.DirectionsDto;
import app.quarato.in.v2.models.routes.ResponseRouteDetails;
import app.quarato.in.v2.models.routes.RouteDetailsDto;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;
import com.belnoren.location_pings.service.LocationPingService;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationDetailsActivity;
import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.myapplication.exploration.RouteExplorationMapActivity;
import app.quarato.in.myapplication.subscriptions.AddOnActivity;
import app.quarato.in.v3.feature.passes.PassDetailActivity;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionsDeleteActivity;
import app.quarato.in.v2.network.services.UserService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Jobs that run through the stand-in backend's replies: booking, home, tracking, routes, passes, auto-booking, referral, safety, sign-in, issues. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            Screens.tap(row[0].findViewById(R.id.parent_view));
            TextView book = slots.findViewById(R.id.booking_book_button);
            Screens.waitFor(() -> book.getText().toString().equals("Book ride for Rs 50"));
            Screens.tap(book);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v3/booking/create")));
            Booking booked = bookings(s).getActiveBookings().execute().body().bookings.get(0);
            assertEquals(50.0, booked.fare, 0);
            assertEquals("ITO", booked.pickupName);
        }
    }

    @Test
    public void twoPlacesWithNoRouteBetweenThemOpenTheNoRouteScreen() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // Both places are nearest to ITO: no bus runs between them.
            BookingState.getInstance(s.app).setFromName("Pragati Maidan").setFromLat(28.6230).setFromLong(77.2440)
                    .setToName("Delhi Gate").setToLat(28.6400).setToLong(77.2400);
            SlotsActivity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Search", "Home", false));
            Robolectric.buildIntentService(GetSlotsIntentService.class, shadowOf(s.app).getNextStartedService()).create().handleIntent();
            Screens.waitFor(() -> slots.findViewById(R.id.nr_text) != null);
            assertEquals("No route between these places", ((TextView) slots.findViewById(R.id.nr_text)).getText().toString());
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
            // The header reads the number the rider signed in with.
            assertTrue(Screens.texts(((NavigationView) home.findViewById(R.id.booking_home_drawer)).getHeaderView(0)).contains("+91 " + PHONE));
        }
    }

    @Test
    public void aRiderFoundOnBoardIsAskedToShareTheirLocationAndItsPingsReachTheServer() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Booking booking = book(s, "S1", "S3", System.currentTimeMillis() + 2_000L);
            // The bus reaches the stop and the rider gets on, then opens the ride: its tracking finds them on board.
            Thread.sleep(Math.max(0, booking.bookingTime - System.currentTimeMillis()));
            openRide(s, "Kashmere Gate");
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("Share your location?"));
            // Both buttons read on the dialog's card. The screen asks once for each tracking reply that finds the rider on
            // board: one as it opens, as the screen is set up once.
            assertTrue(Screens.contrast(prompt.getButton(AlertDialog.BUTTON_POSITIVE)) >= 4.5 && Screens.contrast(prompt.getButton(AlertDialog.BUTTON_NEGATIVE)) >= 4.5);
            assertEquals("Not now", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Screens.settle(200);
            }
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count());
            assertEquals("Share", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            Screens.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
            assertFalse(prompt.isShowing());
            Screens.settle(100);
            Robolectric.buildService(LocationPingService.class, startedService(s, LocationPingService.class)).create().startCommand(0, 1);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(28.6289);
            fix.setLongitude(77.2410);
            fix.setAccuracy(5);
            shadowOf((LocationManager) s.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/gps/pings") && l.contains("28.6289")));
        }
    }

    @Test
    public void autoBookingIsSetUpForTheMorningThenEditedForTheEvening() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 799);
            AutoBookingActivity setup = s.start(AutoBookingActivity.getInstance(s.app, "Drawer"));
            Screens.waitFor(() -> setup.findViewById(R.id.ab_intro_buy_button) != null);
            Screens.tap(setup.findViewById(R.id.ab_intro_buy_button));
            Screens.waitFor(() -> shows(setup, "8:00", "8:30"));
            Screens.tap(setup.findViewById(R.id.ab_session_card_action_button));
            Screens.waitFor(() -> shows(setup, "6:00", "6:30"));
            assertTrue(s.backend.log.toString(), s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/autobooking/buy") && l.contains("MORNING")));
            Screens.tap(last(setup.getWindow().getDecorView(), R.id.ab_session_card_action_button));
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
            Screens.tap(detail.findViewById(R.id.make_payment_button));
            Intent[] payment = new Intent[1];
            Screens.waitFor(() -> (payment[0] = shadowOf(detail).peekNextStartedActivity()) != null);
            Activity pay = s.start(payment[0]);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/wallets/credits")));
            Screens.settle(300);
            Screens.tap(pay.findViewById(R.id.booking_payment_ppr_make_payment));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly pass bought"));
            TextView title = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.featured_naming)).getChildAt(0);
            assertEquals("Weekly pass", title.getText().toString());
            assertEquals(Color.WHITE, title.getCurrentTextColor());
            assertTrue(s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v4/subPlan/buy")));
            assertEquals(50.0, HttpServiceGenerator.generateReactive(s.app, PaymentService.class).getCreditsForWallet("BELNOREN_WALLET")
                    .toBlocking().first().body().getData().balance, 0);

            Activity mine = s.start(MyPassActivity.Companion.intent(s.app, new MyPassBinder()));
            Screens.waitFor(() -> Screens.texts(mine).contains("Weekly pass"));
            assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).toString().contains("10"));
        }
    }

    @Test
    public void homeCheckIsSavedWithTheHomePickedAndATimeToGetThere() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            book(s, "S2", "S4", System.currentTimeMillis() + 3 * 3_600_000L);
            shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Activity safety = s.start(new Intent(s.app, SafetyCheckListActivity.class));
            View[] row = new View[1];
            Screens.waitFor(() -> (row[0] = Screens.rowWithText(safety.findViewById(R.id.scl_items_container), "Home check")) != null);
            Screens.tap(row[0]);
            Activity check = s.startNext();
            Screens.waitFor(() -> Screens.texts(check).contains("Hauz Khas"));
            Screens.tap(check.findViewById(R.id.hc_enter_address));
            Intent picker = shadowOf(check).getNextStartedActivity();
            shadowOf(check).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Key_Place_Details", new PlaceDetails(PlaceType.HOME, "12 Green Park, Delhi", 28.559, 77.2066)));
            Spinner periods = check.findViewById(R.id.hc_time_period_list);
            Screens.tap(periods);
            tapInPopup(check, "45 minutes");
            View save = check.findViewById(R.id.hc_save);
            assertTrue(save.isShown());
            Screens.tap(save);
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Home check saved"));
            TextView okay = ShadowDialog.getLatestDialog().findViewById(R.id.dsf_button);
            assertTrue(Screens.readsAsButton(okay));
            Screens.tap(okay);
            // Opened again, the screen shows the home and the time saved.
            Activity again = s.start(new Intent(s.app, HomeCheckActivity.class).putExtra(SafetyCheckListActivity.KEY_FEATURE_TYPE, SafetyCheckListActivity.FEATURE_TYPE_HOME_CHECK));
            Spinner saved = again.findViewById(R.id.hc_time_period_list);
            Screens.waitFor(() -> Screens.texts(again).contains("12 Green Park, Delhi") && "45 minutes".equals(saved.getSelectedItem()));
        }
    }

    @Test
    public void aSignInLinkTheServerCannotVerifyIsRefusedInItsOwnWords() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            SsoLoginDto link = new SsoLoginDto();
            link.phoneNumber = PHONE;
            link.verificationHash = "partner-hash";
            link.isDataValid = true;
            Activity sso = s.start(SsoLoginActivity.getInstance(s.app, GsonFactory.getInstance().toJson(link)));
            Screens.picture(sso, "backend_sso_login");
            View cta = sso.findViewById(R.id.sso_login_cta);
            for (int[] box : new int[][] {{R.id.sso_login_data_policy_checkbox, R.id.sso_login_data_policy_text},
                    {R.id.sso_login_privacy_policy_checkbox, R.id.sso_login_privacy_policy_text}}) {
                // Each box reads its words beside it, on its own line, and a finger's tap unticks and ticks it.
                View check = sso.findViewById(box[0]), label = sso.findViewById(box[1]);
                int[] at = new int[2], words = new int[2];
                check.getLocationInWindow(at);
                label.getLocationInWindow(words);
                assertTrue(words[0] >= at[0] + check.getWidth() && words[1] < at[1] + check.getHeight() && at[1] < words[1] + label.getHeight());
                Screens.tap(check);
                assertFalse(cta.isEnabled());
                Screens.tap(check);
                assertTrue(cta.isEnabled());
            }
            Screens.tap(cta);
            Screens.waitFor(sso::isFinishing);
            assertEquals(LoginActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
            assertEquals("This sign-in link could not be verified. Log in with your phone number", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anIssueOnARideTheUserDoesNotHaveIsRefused() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // The issue form as the trip help list opens it for the first issue (ToolbarScreensTest reports one on the user's own ride).
            Activity submit = s.start(new Intent(s.app, TripHelpSubmitActivity.class).putExtra("issueId", 1).putExtra("booking_id", "B-not-mine")
                    .putExtra("issueName", "Bus was late").putExtra("issueDesc", "The bus reached the stop late"));
            ((EditText) submit.findViewById(R.id.ths_user_input)).setText("It came 20 minutes late");
            Screens.tap(submit.findViewById(R.id.ths_submit));
            Screens.waitFor(() -> "No such booking".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(submit.isFinishing());
        }
    }

    @Test
    public void aCancelledRideIsBookedAgainFromItsDetails() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            book(s, "S2", "S4", System.currentTimeMillis() + 3 * 3_600_000L);
            // Cancelled as a rider does: the ride's options, the cancel row, a reason, then the confirmation on its own card.
            PostBookingActivity ride = openRide(s, "ITO");
            RecyclerView options = ride.findViewById(R.id.pb_options_list);
            Screens.waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
            Screens.touch(ride, ride.findViewById(R.id.pb_actions_container));
            Screens.frames(ride);
            Screens.tap(Screens.rowWithText(options, "Cancel/Reschedule Ride"));
            RecyclerView[] reasons = new RecyclerView[1];
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && (reasons[0] = ShadowDialog.getLatestDialog().findViewById(R.id.reasons_list)) != null
                    && reasons[0].getChildCount() > 0);
            Screens.tap(reasons[0].getChildAt(0));
            View[] cancel = new View[1];
            Screens.waitFor(() -> (cancel[0] = Screens.rowWithText(ShadowDialog.getLatestDialog().findViewById(R.id.actions_list), "Cancel ride")) != null);
            Screens.tap(cancel[0]);
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList("Cancel the ride", "Yes, cancel", "Reschedule"), Screens.texts(confirm.getWindow().getDecorView()));
            Screens.picture(ride, confirm, "backend_cancel_confirm");
            TextView yes = confirm.findViewById(app.quarato.in.myapplication.aesthetics.R.id.option1);
            assertTrue(Screens.contrast(confirm.findViewById(app.quarato.in.myapplication.aesthetics.R.id.title)) >= 4.5 && Screens.contrast(yes) >= 4.5 && yes.getBackground() != null);
            Screens.tap(yes);
            android.app.Dialog[] done = new android.app.Dialog[1];
            Screens.waitFor(() -> (done[0] = ShadowDialog.getLatestDialog()) != confirm && done[0].isShowing());
            Screens.picture(ride, done[0], "backend_ride_cancelled");
            assertTrue(Screens.texts(done[0].getWindow().getDecorView()).contains("Ride cancelled"));
            assertTrue(Screens.contrast(done[0].findViewById(R.id.popup_notify_wa_title)) >= 4.5 && Screens.contrast(done[0].findViewById(R.id.popup_notify_wa_message)) >= 4.5);
            MyBookingsActivity rides = s.start(new Intent(s.app, MyBookingsActivity.class));
            Screens.tap(((com.google.android.material.tabs.TabLayout) rides.findViewById(R.id.mb_tab_layout)).getTabAt(1).view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            View[] row = new View[1];
            Screens.waitFor(() -> (row[0] = Screens.rowWithText(rides.findViewById(R.id.mb_past_list), "ITO")) != null);
            // Drawn as the display draws it: the pager's slide to the tab runs frame by frame.
            Screens.picture(rides, "backend_past_rides");
            Screens.tap(row[0]);
            Activity details = s.startNext();
            View again = details.findViewById(R.id.booking_details_rebook_button);
            Screens.waitFor(() -> again.getVisibility() == View.VISIBLE);
            Screens.picture(details, "backend_rebook_details");
            Screens.tap(again);
            s.opened(SlotsActivity.class);
            assertEquals("ITO", BookingState.getInstance(s.app).getFromName());
            assertEquals("Hauz Khas", BookingState.getInstance(s.app).getToName());
        }
    }

    @Test
    public void aMissedBusIsRescheduledOrCancelledFromItsReason() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // The rider opens the ride before the bus comes, and the bus leaves without them.
            Booking booking = book(s, "S1", "S3", System.currentTimeMillis() + 30_000L);
            PostBookingActivity ride = openRide(s, "Kashmere Gate");
            s.backend.missBusForTest(PHONE, booking.bookingId);
            Thread.sleep(Math.max(0, booking.bookingTime - System.currentTimeMillis()));
            View yes = ride.findViewById(R.id.missed_belnoren_yes_text);
            Screens.waitFor(() -> {
                Screens.runDueWork();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof AlertDialog && d.isShowing()) Screens.tap(((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE));
                }
                return yes.isShown();
            });
            Screens.picture(ride, "backend_missed_prompt");
            assertEquals("Did you miss your bus?", ((TextView) ride.findViewById(R.id.missed_text)).getText().toString());
            Screens.tap(yes);
            // Each time: a reason with a Cancel action, then the confirmation. Reschedule keeps the ride; Yes, cancel cancels it.
            int reschedule = app.quarato.in.myapplication.aesthetics.R.id.option2;
            for (int option : new int[] {reschedule, app.quarato.in.myapplication.aesthetics.R.id.option1}) {
                RecyclerView[] reasons = new RecyclerView[1];
                Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && (reasons[0] = ShadowDialog.getLatestDialog().findViewById(R.id.reasons_list)) != null && Screens.rowWithText(reasons[0], "I was late") != null);
                Screens.tap(Screens.rowWithText(reasons[0], "I was late"));
                View[] cancel = new View[1];
                Screens.waitFor(() -> (cancel[0] = Screens.rowWithText(ShadowDialog.getLatestDialog().findViewById(R.id.actions_list), "Cancel ride")) != null);
                Screens.picture(ride, ShadowDialog.getLatestDialog(), "backend_missed_reason");
                Screens.tap(cancel[0]);
                android.app.Dialog confirm = ShadowDialog.getLatestDialog();
                assertEquals(Arrays.asList("Cancel the ride", "Yes, cancel", "Reschedule"), Screens.texts(confirm.getWindow().getDecorView()));
                Screens.tap(confirm.findViewById(option));
                if (option == reschedule) {
                    assertTrue(s.opened(RescheduleActivity.class).getBooleanExtra("key_missed_belnoren", false));
                    assertEquals(1, bookings(s).getActiveBookings().execute().body().bookings.size());
                    // Back on the ride screen, its actions offer the missed bus again.
                    Screens.touch(ride, ride.findViewById(R.id.pb_actions_container));
                    Screens.frames(ride);
                    View[] missed = new View[1];
                    Screens.waitFor(() -> (missed[0] = Screens.rowWithText(ride.findViewById(R.id.pb_options_list), "Missed your bus?")) != null);
                    Screens.tap(missed[0]);
                }
            }
            Screens.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ride cancelled"));
            assertTrue(bookings(s).getActiveBookings().execute().body().bookings.isEmpty());
        }
    }

    @Test
    public void theEtaBubbleIsSwitchedOnFromTheRideScreen() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            ShadowSettings.setCanDrawOverlays(true);
            book(s, "S1", "S3", System.currentTimeMillis() + 20 * 60_000L);
            PostBookingActivity screen = openRide(s, "Kashmere Gate");
            RecyclerView actions = screen.findViewById(R.id.pb_options_list);
            Screens.waitFor(() -> actions.getAdapter() != null && actions.getAdapter().getItemCount() > 0);
            Screens.tap(screen.findViewById(R.id.pb_actions_container));
            View[] bubble = new View[1];
            Screens.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
                return (bubble[0] = Screens.rowWithText(actions, "Show ETA bubble")) != null;
            });
            Screens.picture(screen, "backend_eta_bubble_actions");
            SwitchCompat toggle = bubble[0].findViewById(R.id.itso_switch);
            assertEquals(View.VISIBLE, toggle.getVisibility());
            Screens.tap(toggle);
            Screens.settle(100);
            // The bubble the switch starts shows its whole title and time.
            Robolectric.buildService(EtaBubbleService.class, startedService(s, EtaBubbleService.class)).create().startCommand(0, 1);
            View window = ((ShadowWindowManagerImpl) Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                    .filter(v -> v.findViewById(R.id.eta_bubble_title) != null).findFirst().get();
            TextView title = window.findViewById(R.id.eta_bubble_title), time = window.findViewById(R.id.eta_bubble_text);
            Screens.waitFor(() -> title.getText().toString().startsWith("Reaches ") && time.length() > 0 && !title.isLayoutRequested());
            for (TextView t : Arrays.asList(title, time)) {
                assertTrue(t.getText() + " cut", t.getLayout().getLineCount() == 1 && t.getLayout().getLineWidth(0) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
            }
        }
    }

    @Test
    public void renewFromPostPaymentOpensTheHeldPassRenewal() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 450);
            String pass = Screens.buyWeeklyPass(s, 450);
            Activity post = s.start(PostPaymentActivity.getPostPaymentIntent(s.app,
                    "{\"bookingId\":\"B1\",\"pendingActions\":[\"SUBSCRIPTION_RENEW\"],\"fromName\":\"ITO\",\"toName\":\"AIIMS\"}", "Splash", "Splash"));
            View renew = post.findViewById(R.id.post_pay_renew_button);
            Screens.waitFor(() -> Screens.texts(post).contains("Renew your Weekly pass"));
            Screens.picture(post, "backend_post_payment_renew");
            Screens.tap(renew);
            s.start(s.opened(MyPassActivity.class));
            Activity detail = s.start(s.opened(PassDetailActivity.class));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v3/passes/user_details?renewSubscriptionId=" + pass)));
            Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList("Weekly pass", "ITO to AIIMS")));
            Screens.picture(detail, "backend_pass_renewal");
            View renewPass = detail.findViewById(R.id.renew_layout);
            assertEquals(View.VISIBLE, renewPass.getVisibility());
            Screens.tap(renewPass);
            assertEquals(pass, s.opened(PaymentDetailsActivity.class).getStringExtra("Key_Renew_Subscription_Id"));
        }
    }

    @Test
    public void anAddOnPaymentIsPricedAtTheAddOnsAlone() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 450);
            String pass = Screens.buyWeeklyPass(s, 450);
            Activity details = s.start(SubscriptionDetailsActivity.getDetailsIntent(s.app, "Screen_User_Subscription_Plans", pass, null, "Drawer", "Pass_Flow_User_Plans", "Renew_Pass")
                    .putExtra("Key_Subscription_Plan_Id", "P7").putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3")
                    .putExtra("Key_From_Name", "ITO").putExtra("Key_To_Name", "AIIMS").putExtra("Key_Rides_Count", 10).putExtra("Key_Validity_Days", 7));
            Screens.waitFor(() -> Screens.texts(details).contains("Add benefits"));
            Screens.tap(details.findViewById(R.id.ab_container));
            Activity addOns = s.start(s.opened(AddOnActivity.class));
            RecyclerView cards = addOns.findViewById(R.id.pb_addons_recycler);
            Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
            Screens.touch(addOns, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.aoi_button));
            Screens.settle(100);
            Screens.tap(addOns.findViewById(R.id.pb_cta));
            Activity pay = s.start(s.opened(PaymentDetailsActivity.class));
            Screens.waitFor(() -> Screens.texts(pay).contains("Guaranteed seat"));
            Screens.picture(pay, "backend_add_on_payment");
            String shown = Screens.texts(pay).toString();
            assertFalse(shown, shown.contains("450") || shown.contains("1,500") || shown.contains("1500"));
            assertTrue(shown, shown.contains("100"));
        }
    }

    @Test
    public void aPassRefundShowsItsRowsInColour() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 450);
            String pass = Screens.buyWeeklyPass(s, 450);
            // The pass's details: its menu's "Cancel pass" opens the reasons on their own background, over the screen. A phone
            // sets up the screen's bar in its first frames, before the details (which add "Cancel pass") come back: the test
            // holds the stand-in's request log, which each request passes through, while they run.
            Activity details;
            synchronized (s.backend.log) {
                details = s.start(SubscriptionDetailsActivity.getDetailsIntent(s.app, "Screen_User_Subscription_Plans", pass, null, "Drawer", "Pass_Flow_User_Plans", "Renew_Pass")
                        .putExtra("Key_Subscription_Plan_Id", "P7").putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3").putExtra("Key_From_Name", "ITO").putExtra("Key_To_Name", "AIIMS"));
                Screens.frames(details);
            }
            androidx.appcompat.widget.Toolbar bar = details.findViewById(R.id.toolbar);
            Screens.waitFor(() -> bar.getMenu().findItem(R.id.action_unsubscribe) != null);
            ArrayList<View> more = new ArrayList<>();
            bar.findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            Screens.tap(more.get(0));
            tapInPopup(details, "Cancel pass");
            RecyclerView[] reasons = new RecyclerView[1];
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && (reasons[0] = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reasons_list)) != null
                    && reasons[0].getChildCount() == 2);
            assertTrue(Screens.contrast(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_title)) >= 4.5);
            Screens.tap(Screens.rowWithText(reasons[0], "Not using it"));
            Screens.picture(details, ShadowDialog.getLatestDialog(), "backend_pass_cancel_confirm");
            assertTrue(Screens.contrast(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE)) >= 4.5);
            Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            Activity delete = s.start(s.opened(SubscriptionsDeleteActivity.class));
            Screens.settle(200);
            Screens.picture(delete, "backend_refund_rows");
            ViewGroup rows = delete.findViewById(R.id.sd_money_split);
            assertEquals(2, rows.getChildCount());
            TextView used = rows.getChildAt(1).findViewById(R.id.rms_key);
            assertEquals("Rides used", used.getText().toString());
            assertEquals(Color.parseColor("#C62828"), used.getCurrentTextColor());
            View info = rows.getChildAt(1).findViewById(R.id.rms_info_icon);
            assertEquals(View.VISIBLE, info.getVisibility());
            Screens.tap(info);
            Screens.settle(100);
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("How the refund is worked out"));
            // Refunded, the done dialog's action goes to the passes; My Pass no longer lists it.
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.srdi_dismiss));
            Screens.tap(delete.findViewById(R.id.sd_discontinue));
            Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Pass refunded"));
            tapInPopup(delete, "Go to my passes");
            s.opened(MyPassActivity.class);
            Activity mine = s.start(app.quarato.in.myapplication.subscriptions.SubscriptionsActivity.getSubscriptionsIntent(s.app, "Drawer", "SideBar"));
            Screens.waitFor(() -> Screens.texts(mine).contains("No active passes"));
            Screens.picture(mine, "backend_refund_my_pass");
        }
    }

    @Test
    public void aRefundWithNoFooterListShowsItsRows() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // The pass's details hand on the server's refund info as it came: here split rows and no footer list.
            Activity delete = s.start(new Intent(s.app, SubscriptionsDeleteActivity.class).putExtra("key_cancel_reason", "{\"id\":\"1\",\"title\":\"Not using it\"}")
                    .putExtra("key_refund_additional_info", "{\"header\":\"Refund details\",\"cta\":\"Discontinue\",\"subscriptionRefundSplitMoneyList\":"
                            + "[{\"key\":\"Unused rides\",\"value\":\"Rs 400\",\"color\":\"#333333\"},{\"key\":\"Refund\",\"value\":\"Rs 400\",\"color\":\"#333333\"}]}")
                    .putExtra("Key_Subscription_Price", 450.0).putExtra("Key_Rides_Left", 8));
            Screens.picture(delete, "backend_refund_no_footer");
            assertTrue(Screens.texts(delete).toString(), Screens.texts(delete).contains("Unused rides"));
            assertTrue(delete.findViewById(R.id.sd_discontinue).isShown());
        }
    }

    @Test
    public void theRouteMapAndTheLandmarkPhotosAreShown() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Activity routes = s.start(new Intent(s.app, RouteExplorationActivity.class));
            ImageView map = routes.findViewById(R.id.rx_map_view);
            Screens.waitFor(() -> isColour("#1E88E5", map));
            Screens.picture(routes, "backend_route_map_thumbnail");
            Screens.touch(routes, map);
            Activity full = s.start(s.opened(RouteExplorationMapActivity.class));
            ImageView fullMap = full.findViewById(R.id.rxmap_image);
            Screens.waitFor(() -> fullMap.getDrawable() != null);
            Screens.picture(full, "backend_route_map");

            Intent next = stopFromRoute(s);
            StopDetailsData stop = GsonFactory.getInstance().fromJson(next.getStringExtra("Key_Stop_Details_Data"), StopDetailsData.class);
            assertEquals(2, stop.landmarksList.size());
            assertEquals("Wait at Metro gate 3", stop.infoList.get(0).text);
            Activity details = s.start(next);
            ImageView front = details.findViewById(R.id.stop_detail_preview_1), side = details.findViewById(R.id.stop_detail_preview_2);
            Screens.waitFor(() -> isColour("#FB8C00", front) && isColour("#43A047", side));
            Screens.picture(details, "backend_stop_landmarks");
            Screens.touch(details, side);
            Activity landmarks = s.start(s.opened(StopLandmarksActivity.class));
            ImageView[] photo = new ImageView[1];
            Screens.waitFor(() -> (photo[0] = shownPicture(landmarks.findViewById(R.id.stop_landmarks_images_carousel))) != null);
            Screens.picture(landmarks, "backend_landmark_photo");
        }
    }

    @Test
    public void theChosenStopsListTheirLandmarksOnce() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Activity details = lineDetailsOfITO(s);
            RecyclerView stops = details.findViewById(R.id.rxd_pickup_points);
            // The line comes with its ends chosen; the rider picks two stops of their own.
            Screens.tap(Screens.withText(details, "Reset selection"));
            Screens.tap(Screens.rowWithText(stops, "ITO"));
            Screens.tap(Screens.rowWithText(stops, "Hauz Khas"));
            // Each tap redraws the stops; the pickup's one landmark still shows once.
            assertEquals(1, ((ViewGroup) Screens.rowWithText(stops, "ITO").findViewById(R.id.li_llp_landmarks_list)).getChildCount());
        }
    }

    @Test
    public void locateOnTheChosenPickupOpensWithTheChosenStops() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            RouteExplorationDetailsActivity details = lineDetailsOfITO(s);
            RecyclerView stops = details.findViewById(R.id.rxd_pickup_points);
            // The stand-in's stops come without landmark photos; stops that have one offer Locate once chosen.
            ImageLandmarks photo = new ImageLandmarks();
            photo.url = s.backend.url() + "/images/stops/S2/front.jpg";
            photo.view = "FRONT";
            for (LocationDTO stop : details.pickupPointsList) stop.imageLandmarksList = new ArrayList<>(List.of(photo));
            Screens.tap(Screens.withText(details, "Reset selection"));
            Screens.tap(Screens.rowWithText(stops, "ITO"));
            Screens.tap(Screens.rowWithText(stops, "Hauz Khas"));
            Screens.tap(Screens.rowWithText(stops, "ITO").findViewById(R.id.li_locate_layout));
            Intent locate = s.opened(LocatePickUpPointActivity.class);
            assertEquals("ITO", GsonFactory.getInstance().fromJson(locate.getStringExtra("pickup_location"), LocationDetailsModel.class).locationName);
            assertEquals("Hauz Khas", GsonFactory.getInstance().fromJson(locate.getStringExtra("drop_location"), LocationDetailsModel.class).locationName);
        }
    }

    /** Opens the details of the first line the stand-in finds by ITO, as the explore list does, once its stops show. */
    private static RouteExplorationDetailsActivity lineDetailsOfITO(Screens s) throws Exception {
        LineDTO line = HttpServiceGenerator.generateReactive(s.app, RouteService.class).getLines(28.6675, 77.2282, 2, "ITO", "").toBlocking().first().body().getData().lines.get(0);
        RouteExplorationDetailsActivity details = s.start(new Intent(s.app, RouteExplorationDetailsActivity.class).putExtra("lineData", GsonFactory.getInstance().toJson(line)));
        RecyclerView stops = details.findViewById(R.id.rxd_pickup_points);
        Screens.waitFor(() -> Screens.rowWithText(stops, "Hauz Khas") != null);
        return details;
    }

    @Test
    public void sosIsSentFromTheRideScreenOnBoard() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // The user's metadata as the OTP screen stores it after sign-in.
            User.getInstance(s.app).updateUserDataWith(HttpServiceGenerator.generateReactive(s.app, UserService.class).getUserMetaData().toBlocking().first().body().getData(), s.app);
            User.update(s.app);
            Booking booking = book(s, "S1", "S3", System.currentTimeMillis() + 2_000L);
            Thread.sleep(Math.max(0, booking.bookingTime - System.currentTimeMillis()));
            PostBookingActivity screen = openRide(s, "Kashmere Gate");
            View sos = screen.findViewById(R.id.pb_sos_btn);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/sos/info")));
            Screens.settle(300);
            assertEquals(View.VISIBLE, sos.getVisibility());
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
            Screens.picture(screen, "backend_sos_ride");
            List<String> shown = Screens.texts(screen);
            assertEquals(shown.toString(), shown.indexOf("Drop") + 1, shown.indexOf("AIIMS"));
            assertTrue(onScreen(screen, sos));
            Screens.touch(screen, sos);
            Activity alert = s.start(s.opened(SosActivity.class));
            Screens.waitFor(() -> Screens.texts(alert).contains("Send SOS?"));
            Screens.picture(alert, "backend_sos_countdown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/sos/alert")));
        }
    }



    /** A finger's tap on the row showing the text in the pop-up list the screen opened over its window (a spinner's choices). */
    private static void tapInPopup(Activity a, String text) {
        View popup = null;
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews()) {
            if (v != a.getWindow().getDecorView()) popup = v;
        }
        assertNotNull("no pop-up shows", popup);
        ArrayList<View> found = new ArrayList<>();
        popup.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the pop-up shows no " + text, found.isEmpty());
        Screens.touch(popup, found.get(0));
        // A list takes the tap once its pressed state has shown (a few frames).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screens.settle(100);
    }

    /** The colour, as decoded for the screen (16 bits a pixel, so each channel within 8). */
    /** Whether the picture's colour is the expected one (its placeholder shows first while it loads). */
    private static boolean isColour(String expected, ImageView view) {
        if (view.getDrawable() == null) return false;
        int e = Color.parseColor(expected), actual = centre(view);
        return Math.abs(Color.red(e) - Color.red(actual)) <= 8 && Math.abs(Color.green(e) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(e) - Color.blue(actual)) <= 8;
    }

    /** Whether a finger can reach the view: shown, with a size, and inside the window as drawn. */
    private static boolean onScreen(Activity a, View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.height() > 0 && r.top < a.getResources().getDisplayMetrics().heightPixels;
    }

    /** The first image view under the view that shows a picture. */
    private static ImageView shownPicture(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = shownPicture(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The colour at the middle of the picture the view shows. */
    private static int centre(ImageView view) {
        android.graphics.drawable.Drawable d = view.getDrawable();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        d.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Opens the route from ITO to Hauz Khas as view route does and taps ITO in its stops: the stop screen's intent. */
    private static Intent stopFromRoute(Screens s) {
        ResponseRouteDetails details = HttpServiceGenerator.generateReactive(s.app, RouteService.class)
                .getRouteDetails("S2", "S4", "1", System.currentTimeMillis()).toBlocking().first().body().getData();
        RouteDetailsDto dto = new RouteDetailsDto(details);
        dto.routedId = "1";
        dto.pickUpLocation = new LocationDetailsModel("S2", "ITO", 28.6289, 77.2410);
        dto.dropLocation = new LocationDetailsModel("S4", "Hauz Khas", 28.5494, 77.2001);
        dto.fromLocation = new LocationDetailsModel("Home", 28.63, 77.24);
        dto.toLocation = new LocationDetailsModel("Office", 28.55, 77.20);
        dto.fromWalkingDistance = new DirectionsDto("0.2 km", null);
        RouteDetailsActivity route = s.start(RouteDetailsActivity.getInstance(s.app, GsonFactory.getInstance().toJson(dto)));
        RecyclerView stops = route.findViewById(R.id.route_details_list_stops);
        View[] pickup = new View[1];
        Screens.waitFor(() -> (pickup[0] = Screens.rowWithText(stops, "ITO")) != null);
        // The pickup's row reads its stop, then the walk to it.
        assertEquals(Arrays.asList("ITO", "0.2 km walk from Home"), Screens.texts(pickup[0]));
        assertNotNull(Screens.rowWithText(stops, "Hauz Khas"));
        Screens.tap(pickup[0]);
        return s.opened(StopDetailsActivity.class);
    }

    /** The last start of the service that the app asked for (Robolectric records it and runs nothing). */
    private static Intent startedService(Screens s, Class<?> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(s.app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull("not started: " + type.getSimpleName(), found);
        return found;
    }

    /** Opens the user's ride from the pickup named in My rides, as a rider does to track it. */
    private static PostBookingActivity openRide(Screens s, String pickup) {
        if (WorkManagerImpl.getInstance() == null) {
            // What the manifest's WorkManagerInitializer does when the app starts on a device.
            WorkManager.initialize(s.app, new Configuration.Builder().build());
        }
        // The database's singletons outlive a test: rides an earlier test stored there (same ids, boarded) are not this user's.
        BookingHelper.deleteNonActiveBookings(s.app, null);
        MyBookingsActivity rides = s.start(new Intent(s.app, MyBookingsActivity.class));
        View[] row = new View[1];
        Screens.waitFor(() -> (row[0] = Screens.rowWithText(rides.findViewById(R.id.mb_current_list), pickup)) != null);
        Screens.tap(row[0]);
        return s.startNext();
    }

    /** Opens the passes between ITO and AIIMS as the reschedule screen does, and taps the one titled. */
    private static Activity openPass(Screens s, String title) {
        ExplorePassesBinder binder = new ExplorePassesBinder("Reschedule_Screen", "Reschedule_Screen", "ITO", "AIIMS", "S2", "S3",
                null, null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExplorePassActivity.Companion.begin(binder, host);
        Activity explore = s.start(shadowOf(host).getNextStartedActivity());
        View[] pass = new View[1];
        Screens.waitFor(() -> (pass[0] = Screens.rowWithText(explore.findViewById(R.id.view_recycler_view_full), title)) != null);
        Screens.tap(pass[0]);
        Activity detail = s.start(shadowOf(explore).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(detail).contains(title));
        return detail;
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
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.parent_view) != null && ((TextView) row.findViewById(R.id.time_tv)).getText().toString().startsWith(time)) {
                return row;
            }
        }
        return null;
    }
}
