package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.PlacePickerActivity;
import app.quarato.in.SearchActivity;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.auth.PermissionsExplainerActivity;
import app.quarato.in.myapplication.auth.ReferralSignUpActivity;
import app.quarato.in.myapplication.auth.RegistrationActivity;
import app.quarato.in.myapplication.auth.SsoLoginActivity;
import app.quarato.in.myapplication.auth.UserRegistrationActivity;
import app.quarato.in.myapplication.auth.VerificationActivity;
import app.quarato.in.myapplication.auth.select_city.view.CitySelectionActivity;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.autobooking.selectslot.SelectSlotActivity;
import app.quarato.in.myapplication.autobooking.helpers.SelectSlotFlowHelper;
import app.quarato.in.myapplication.booking.AmazonPayCompletionActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.booking.NewUserActivity;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.booking.PickupPicturesActivity;
import app.quarato.in.myapplication.booking.PostBookingActivity;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.notification.NotificationsActivity;
import app.quarato.in.myapplication.onboarding.OnBoardingActivity;
import app.quarato.in.myapplication.profile.AddBusinessProfileActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import app.quarato.in.myapplication.routes.RouteDetailsActivity;
import app.quarato.in.myapplication.safety.AddContactsActivity;
import app.quarato.in.myapplication.safety.HomeCheckActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.myapplication.subscriptions.PreferredRouteActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionBelnorenPassesActivity;
import app.quarato.in.myapplication.search.data.PlaceType;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.myapplication.wallets.WalletManager;
import app.quarato.in.myapplication.wallets.WalletRechargeFragment;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.auth.SsoLoginDto;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.PassDetailActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;
import app.quarato.in.v3.feature.passes.model.binder.PassDetailBinder;
import app.quarato.in.v3.part_payment.ui.PricingSummaryActivity;
import app.quarato.in.v3.search.ui.SearchFragmentActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Screens open with the intent their callers build, and the views their jobs look up are where they look. */
@RunWith(RobolectricTestRunner.class)
public class ScreenViewsTest {
    /** Activities whose screens other tests open. */
    private static final Set<String> ELSEWHERE = new TreeSet<>(Arrays.asList("ActiveBenefitsActivity", "AddOnActivity",
            "BookingDetailsActivity", "BookingPaymentActivity", "DataInfoActivity", "ExpandedRouteActivity", "InfoActivity",
            "InputNameActivity", "LocatePickUpPointActivity", "PaymentCheckoutActivity", "PaymentCompleteActivity",
            "PostPaymentActivity", "PreferredRouteActivity", "PreviewBusinessProfileActivity", "ReferEarningsActivity",
            "ReviewBenefitsActivity", "RideFeedbackActivity", "RouteExplorationDetailsActivity", "RouteExplorationMapActivity",
            "StopDetailsActivity", "StopLandmarksActivity", "SubscriptionDetailsActivity", "SubscriptionPlansActivity",
            "SubscriptionsActivity", "SubscriptionsDeleteActivity", "TripHelpListActivity", "TripHelpSubmitActivity",
            "UserLocationActivity", "VerifyOTPActivity", "WalletActivity", "WalletWebActivity", "WebViewActivity"));

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyScreenOpensWithTheIntentItsCallerBuilds() throws Exception {
        List<String> crashes = new ArrayList<>();
        Set<String> opened = new TreeSet<>();
        try (Screens s = Screens.loggedOut()) {
            Context c = s.app;
            SsoLoginDto sso = new SsoLoginDto();
            sso.phoneNumber = "9876500013";
            sso.name = "Asha";
            sso.verificationHash = "h1";
            sso.isDataValid = true;
            sso.isDataVerified = true;
            Map<String, Activity> started = open(s, crashes, opened,
                    new Intent(c, SplashScreen.class),
                    new Intent(c, OnBoardingActivity.class),
                    CitySelectionActivity.Companion.getStartIntent(c, "Onboarding"),
                    new Intent(c, LoginActivity.class),
                    new Intent(c, VerificationActivity.class).putExtra("phoneNumber", "9876500013").putExtra("newUser", true)
                            .putExtra("newDevice", false).putExtra("Route_Id", 0),
                    RegistrationActivity.getRegistrationIntent(c, "9876500013", "Asha", 0, 0),
                    UserRegistrationActivity.getUserRegistrationIntent(c, "9876500013", 0, UserRegistrationActivity.FLOW_TYPE_USER_REGISTRATION),
                    ReferralSignUpActivity.getStartIntent(c, "ENC1", "Get a free ride", "Sign up", "BR1"),
                    SsoLoginActivity.getInstance(c, GsonFactory.getInstance().toJson(sso)),
                    PermissionsExplainerActivity.getInstance(c, "Splash"),
                    new Intent(c, UpdateActivity.class),
                    new Intent(Intent.ACTION_VIEW, Uri.parse("com.belnoren://mId:9")).setClass(c, DecisionMaker.class));
            // Referral sign-up reads its offer, then the phone field's hint, then the consent box's words, which a finger ticks.
            Activity signUp = started.get(ReferralSignUpActivity.class.getName());
            TextInputLayout phone = signUp.findViewById(R.id.rsu_phone_wrapper);
            CheckBox consent = signUp.findViewById(R.id.rsu_personal_data_consent_checkbox);
            assertTrue(signUp.findViewById(R.id.rsu_text).getTop() < phone.getTop() && phone.getTop() < consent.getTop());
            assertEquals("Mobile number", phone.getHint().toString());
            assertEquals(signUp.getString(R.string.personal_data_consent), consent.getText().toString());
            // On open its "Sign up" is off and drawn grey, its words still readable, and a finger's tap on it sends nothing.
            TextView signUpCta = signUp.findViewById(R.id.rsu_cta);
            assertFalse(signUpCta.isEnabled());
            assertEquals(0xFF757575, Screens.fill(signUpCta));
            assertTrue(Screens.readsAsButton(signUpCta));
            Screens.picture(signUp, "referral_signup_off");
            int sentBefore = s.backend.log.size();
            Screens.tap(signUpCta);
            Screens.settle(1000);
            List<String> sent = new ArrayList<>(s.backend.log.subList(sentBefore, s.backend.log.size()));
            assertFalse(sent.toString(), sent.stream().anyMatch(l -> l.startsWith("POST /v1/auth/login")));
            // With a number typed and the box ticked, it is on and drawn in the app's teal, and a finger's tap sends the number.
            Screens.tap(consent);
            assertTrue(consent.isChecked());
            EditText number = signUp.findViewById(R.id.rsu_phone_input);
            Screens.tap(number);
            number.setText("9876500013");
            assertTrue(signUpCta.isEnabled());
            assertEquals(0xFF00747A, Screens.fill(signUpCta));
            assertTrue(Screens.readsAsButton(signUpCta));
            Screens.frames(signUp);
            Screens.picture(signUp, "referral_signup_on");
            Screens.tap(signUpCta);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/auth/login")));
        }
        try (Screens s = Screens.signedIn("9876500013")) {
            Context c = s.app;
            fromTo(c);
            Slots route = s.route();
            Booking booking = s.book(route, route.getTimeSlotsList().get(0));
            String slots = GsonFactory.getInstance().toJson(new SlotsWithDirectionResult(route, null, null));
            String slot = GsonFactory.getInstance().toJson(route.getTimeSlotsList().get(0));
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ExplorePassesBinder passes = new ExplorePassesBinder("Drawer", "Drawer", "Kashmere Gate", "Cyber City", "S1", "S5",
                    null, null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
            Map<String, Activity> shown = open(s, crashes, opened,
                    new Intent(c, BookingActivity.class),
                    new Intent(c, SearchFragmentActivity.class),
                    new Intent(c, SearchActivity.class).putExtra("searchType", "FROM").putExtra("SCREEN_FROM", "Home"),
                    SlotsActivity.getActivityIntent(c, "Search", "Home", false),
                    reschedule(c, booking),
                    new Intent(c, NewUserActivity.class).putExtra("key_slots", slots).putExtra("key_selected_slot", slot)
                            .putExtra("From_Screen", "Home").putExtra("key_slot_position", 0)
                            .putExtra("Key_Slot_Active_Cta", GsonFactory.getInstance().toJson(route.getTimeSlotsList().get(0).activeCta)),
                    PricingSummaryActivity.Companion.getIntent("T8-1", "S1", "S5", "PPR", c),
                    PostBookingActivity.getStartIntent(c, false, booking, "Current_Booking"),
                    PostPayRideActivity.getStartIntent(c, booking.bookingId, "Kashmere Gate", "Cyber City", "Splash"),
                    new Intent(c, SosActivity.class).putExtra("key_sos_data", "{\"title\":\"SOS\",\"message\":\"Help is on the way\",\"cta\":\"Cancel\",\"timeInSeconds\":5}")
                            .putExtra("booking_id", booking.bookingId),
                    new Intent(c, PickupPicturesActivity.class).putExtra("landmark_data", "[{\"locationName\":\"Gate 2\",\"url\":\"http://127.0.0.1/a.png\"}]")
                            .putExtra("landmark_position", 0),
                    RouteDetailsActivity.getInstance(c, "{\"stopsList\":[{\"locationId\":\"S1\",\"name\":\"Kashmere Gate\",\"latitude\":28.6675,\"longitude\":77.2282},"
                            + "{\"locationId\":\"S5\",\"name\":\"Cyber City\",\"latitude\":28.495,\"longitude\":77.089}],"
                            + "\"pickUpLocation\":{\"id\":\"S1\",\"locationName\":\"Kashmere Gate\",\"lat\":28.6675,\"lng\":77.2282},"
                            + "\"dropLocation\":{\"id\":\"S5\",\"locationName\":\"Cyber City\",\"lat\":28.495,\"lng\":77.089}}"),
                    new Intent(c, RideRatingActivity.class).putExtra("key_pending_action", "{\"pendingActions\":[\"TRIP_FEEDBACK\"],\"bookingId\":\""
                            + booking.bookingId + "\",\"fromName\":\"Kashmere Gate\",\"toName\":\"Cyber City\",\"bookingTime\":1700000000000}").putExtra("flow", "Splash"),
                    new Intent(c, MyBookingsActivity.class),
                    new Intent(c, AmazonPayCompletionActivity.class).putExtra("From_Screen", "Booking_Payment").putExtra("Key_Fare", 45.0),
                    PaymentDetailsActivity.getPaymentDetailsActivityIntent(c, "Subscription_Details", null, 1500).putExtra("Source", "Subscription_Details")
                            .putExtra("Key_Subscription_Id", "P30").putExtra("Key_Subscription_Plan_Name", "Monthly pass"),
                    AutoBookingActivity.getInstance(c, "Drawer"),
                    SelectSlotActivity.getInstance(host, "S1", "S5", "M1", SelectSlotFlowHelper.FlowType.STOP_AND_TIME, "Kashmere Gate - Cyber City",
                            "AB1", true, "Kashmere Gate", "Cyber City"),
                    new Intent(c, SafetyCheckListActivity.class),
                    new Intent(c, AddContactsActivity.class).putExtra(SafetyCheckListActivity.KEY_FEATURE_TYPE, SafetyCheckListActivity.FEATURE_TYPE_EMERGENCY_CONTACTS),
                    new Intent(c, HomeCheckActivity.class).putExtra(SafetyCheckListActivity.KEY_FEATURE_TYPE, SafetyCheckListActivity.FEATURE_TYPE_HOME_CHECK),
                    PlacePickerActivity.Companion.getActivityIntent(c, PlaceType.HOME, null, "Home_Check"),
                    new Intent(c, RouteExplorationActivity.class),
                    new Intent(c, WalletListActivity.class),
                    new Intent(c, PromotionsActivity.class),
                    new Intent(c, ReferActivity.class),
                    new Intent(c, NotificationsActivity.class),
                    new Intent(c, FaqActivity.class).putExtra("title", "FAQs"),
                    new Intent(c, HelpActivity.class),
                    new Intent(c, ProfileActivity.class),
                    AddBusinessProfileActivity.getActivityIntent(c),
                    new Intent(c, SubscriptionBelnorenPassesActivity.class).putExtra("Key_Landing_Source", "Notification").putExtra("Source", "Notification"),
                    new Intent(c, ExplorePassActivity.class).putExtra(ExplorePassActivity.BINDER, passes),
                    MyPassActivity.Companion.intent(c, new MyPassBinder()),
                    new Intent(c, PassDetailActivity.class).putExtra(PassDetailActivity.BINDER, new PassDetailBinder(passes, "P30")),
                    new Intent(c, LoaderActivity.class),
                    new Intent(c, app.quarato.in.base.example.activity.DummyActivity.class));
            // How passes work (a notification's or a link's) reads its title first, and its "Got it" reads as a button.
            Activity rules = shown.get(SubscriptionBelnorenPassesActivity.class.getName());
            Screens.waitFor(() -> Screens.texts(rules).contains("Got it"));
            List<String> said = Screens.texts(rules);
            assertTrue(said.toString(), said.indexOf("How passes work") < said.indexOf("A pass gives you rides between its two stops at a lower price"));
            Screens.picture(rules, "pass_rules");
            assertTrue(Screens.readsAsButton(rules.findViewById(R.id.sspa_button)));
        }
        assertTrue(crashes.size() + " screens crash:\n" + String.join("\n", crashes), crashes.isEmpty());
        Set<String> missing = new TreeSet<>();
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo a : pm.getPackageInfo(org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            String simple = a.name.substring(a.name.lastIndexOf('.') + 1);
            if (a.name.startsWith("app.quarato.in.") && !opened.contains(a.name) && !ELSEWHERE.contains(simple)) {
                missing.add(a.name);
            }
        }
        assertTrue("not opened: " + missing, missing.isEmpty());
    }

    @Test
    public void selectSlotShowsItsTitleAndSubtitleInTheToolbar() throws Exception {
        try (Screens s = Screens.signedIn("9876500013")) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Activity screen = s.start(SelectSlotActivity.getInstance(host, "S1", "S5", "M1", SelectSlotFlowHelper.FlowType.STOP_AND_TIME,
                    "Kashmere Gate - Cyber City", "AB1", true, "Kashmere Gate", "Cyber City"));
            Toolbar toolbar = screen.findViewById(R.id.select_slot_toolbar);
            TextView title = toolbar.findViewById(R.id.select_slot_toolbar_title);
            TextView subtitle = toolbar.findViewById(R.id.select_slot_toolbar_subtitle);
            Screens.waitFor(() -> title.getText().length() > 0);
            assertEquals("Kashmere Gate - Cyber City", title.getText().toString());
            assertEquals(screen.getString(R.string.ab_step_counter, 1, 3), subtitle.getText().toString());
        }
    }

    @Test
    public void aTypedRechargeAmountIsSentWhenAddMoneyIsTapped() throws Exception {
        try (Screens s = Screens.signedIn("9876500013")) {
            Wallet wallet = new Wallet();
            wallet.type = "PAY_TM";
            wallet.name = "Paytm";
            wallet.active = true;
            wallet.balance = 40.0;
            WalletManager.setDefaults(wallet);
            // The extras WalletListActivity puts on a tapped wallet's row; WalletActivity hands them to this fragment.
            Intent tapped = new Intent(s.app, app.quarato.in.myapplication.wallets.WalletActivity.class).putExtra("wallet", wallet).putExtra("flow", "Drawer");
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            WalletRechargeFragment fragment = new WalletRechargeFragment();
            fragment.setArguments(tapped.getExtras());
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ((EditText) host.findViewById(R.id.wallet_recharge_amount)).setText("250");
            Screens.tap(host.findViewById(R.id.wallet_recharge_add_money));
            Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
            assertEquals(app.quarato.in.myapplication.wallets.WalletWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            assertTrue(s.backend.log.toString(), s.backend.log.toString().contains("GET /v1/wallets/recharge?amount=250.0"));
        }
    }

    @Test
    public void searchKeepsTheTypedQueryWhenResultsAppear() throws Exception {
        try (Screens s = Screens.signedIn("9876500013")) {
            Activity screen = s.start(new Intent(s.app, SearchFragmentActivity.class));
            EditText pickup = screen.findViewById(R.id.pickupText);
            pickup.requestFocus();
            pickup.setText("Cyber");
            RecyclerView results = screen.findViewById(R.id.searchResultList);
            Screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
            // Lets the frames run, so the screen is laid out with the results shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(pickup.hasFocus());
            assertEquals("Cyber", pickup.getText().toString());
        }
    }

    @Test
    public void theSearchWidgetShowsFromAboveTo() throws Exception {
        try (Screens s = Screens.signedIn("9876500013")) {
            Activity screen = s.start(new Intent(s.app, SearchFragmentActivity.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            EditText pickup = screen.findViewById(R.id.pickupText);
            EditText drop = screen.findViewById(R.id.dropText);
            int[] from = new int[2];
            int[] to = new int[2];
            pickup.getLocationInWindow(from);
            drop.getLocationInWindow(to);
            assertTrue(from[1] + " vs " + to[1], from[1] < to[1]);
            assertEquals("From", pickup.getHint().toString());
            assertEquals("To", drop.getHint().toString());
        }
    }

    @Test
    public void aValidReferralCodeAfterAWrongOneLeavesNoError() throws Exception {
        try (Screens s = Screens.signedIn("9876500013")) {
            String friendsCode = "REF" + s.logIn("9812345678").userId;
            Activity signUp = s.start(UserRegistrationActivity.getUserRegistrationIntent(s.app, "9876500013", 0, UserRegistrationActivity.FLOW_TYPE_USER_REGISTRATION));
            Screens.tap(signUp.findViewById(R.id.frag_usr_reg1_have_referral_code));
            Screens.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View window = dialog.getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.ref_code_input)).setText("REFNOBODY");
            Screens.tap(dialog.findViewById(R.id.ref_code_submit_view));
            Screens.waitFor(() -> Screens.texts(window).contains("This referral code is not valid"));
            ((EditText) dialog.findViewById(R.id.ref_code_input)).setText(friendsCode);
            Screens.tap(dialog.findViewById(R.id.ref_code_submit_view));
            Screens.waitFor(() -> Screens.texts(window).contains("Referral code applied"));
            assertFalse(Screens.texts(window).toString(), Screens.texts(window).contains("This referral code is not valid"));
        }
    }

    @Test
    public void saveOnThePreferredRouteShowsOnlyOnceAPairIsPicked() throws Exception {
        try (Screens s = Screens.signedIn("9876500013")) {
            String route = "{\"routes\":[{\"type\":\"START\",\"fromLocation\":\"Kashmere Gate\",\"toLocation\":\"Cyber City\"},"
                    + "{\"type\":\"RETURN\",\"fromLocation\":\"Cyber City\",\"toLocation\":\"Kashmere Gate\"}]";
            // The intent SubscriptionDetailsActivity.openPreferredRoute builds when the pass has two route pairs.
            Activity screen = s.start(new Intent(s.app, PreferredRouteActivity.class).putExtra("key_preferred_route_data", "{\"title\":\"Your journey\",\"action\":\"Save\","
                    + "\"routePairDTOList\":[" + route + ",\"fromId\":\"S1\",\"toId\":\"S5\"}," + route + ",\"fromId\":\"S2\",\"toId\":\"S5\"}]}")
                    .putExtra("Key_Subscription_Id", "SUB1").putExtra("Source", "Renew_Pass").putExtra("Key_Landing_Source", "Drawer")
                    .putExtra("flow", "Pass_Flow_User_Plans").putExtra("deeplink_available", false).putExtra("Key_Parent_Pass_With_Addons", false)
                    .putExtra("Key_From_Name", "Kashmere Gate").putExtra("Key_To_Name", "Cyber City"));
            RecyclerView pairs = screen.findViewById(R.id.pr_recycler_view);
            Screens.waitFor(() -> pairs.getChildCount() > 0);
            // A finger's tap on the info title opens the info detail, closed until then.
            View detail = screen.findViewById(R.id.pr_info_detail);
            assertEquals(View.GONE, detail.getVisibility());
            Screens.touch(screen, screen.findViewById(R.id.pr_info_title));
            Screens.waitFor(() -> detail.getVisibility() == View.VISIBLE);
            View save = screen.findViewById(R.id.pr_action);
            assertEquals(View.GONE, save.getVisibility());
            // A finger on the first card's top line: the card is taller than the list's part of the screen.
            Screens.tap(pairs.getChildAt(0).findViewById(R.id.prc_morning_route_type));
            assertEquals(View.VISIBLE, save.getVisibility());
            Screens.tap(save);
            assertEquals(ExplorePassActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }



    private static Map<String, Activity> open(Screens s, List<String> crashes, Set<String> opened, Intent... intents) {
        Map<String, Activity> started = new HashMap<>();
        for (Intent intent : intents) {
            String name = intent.getComponent().getClassName();
            opened.add(name);
            try {
                started.put(name, s.start(intent));
                Screens.settle(300);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                StackTraceElement[] at = cause.getStackTrace();
                crashes.add(name + ": " + cause + (at.length > 0 ? " at " + at[0] : ""));
            }
        }
        return started;
    }
    /** The intent the cancel sheet's "Reschedule" builds (BookingUiUtility.openReschedule). */
    private static Intent reschedule(Context c, Booking booking) {
        return new Intent(c, RescheduleActivity.class).putExtra("key_booking", GsonFactory.getInstance().toJson(booking))
                .putExtra("key_reschedule_reason_id", 1).putExtra("key_missed_belnoren", false)
                .putExtra("From_Screen", "Post_Booking").putExtra("Cancel_Reason", "Change of plans");
    }

    private static void fromTo(Context c) {
        BookingState.getInstance(c).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
    }
}
