package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.auth.select_city.model.CityBound;
import app.quarato.in.myapplication.auth.select_city.model.repository.local.CityStore;
import app.quarato.in.myapplication.auth.select_city.view.CitySelectionActivity;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.profile.AddBusinessProfileActivity;
import app.quarato.in.myapplication.profile.BusinessProfileBaseActivity;
import app.quarato.in.myapplication.profile.PreviewBusinessProfileActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.search.data.SearchBoundsHelper;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.service.GetSlotsIntentService;
import app.quarato.in.utility.DrawerItemStoreHelper;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.PassDetailActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import com.amazon.identity.auth.device.AuthError;
import com.google.android.material.navigation.NavigationView;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import unnamed.AppInfo;
import unnamed.ProfileRequest;

/** Jobs whose two halves (a caller and what it calls, a value and its reader) now meet. */
@RunWith(RobolectricTestRunner.class)
public class CallsMeetTest {

    @Test
    public void theCityChosenAtOnboardingBoundsSearch() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            Activity cities = s.start(CitySelectionActivity.Companion.getStartIntent(s.app, "User_On_Boarding"));
            RecyclerView list = cities.findViewById(R.id.bs_city_selection_list);
            Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
            Screens.settle(300);
            String proceed = cities.getString(R.string.btn_proceed);
            assertFalse(Screens.texts(cities).contains(proceed));
            Screens.touch(cities, list.findViewHolderForAdapterPosition(0).itemView);
            Screens.settle(300);
            assertTrue(Screens.texts(cities).contains(proceed));
            Screens.touch(cities, cities.findViewById(R.id.city_selection_action_button));
            Screens.waitFor(cities::isFinishing);
            assertEquals(LoginActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
            // What SearchActivity and the search repository bound their queries by: Delhi NCR's box.
            CityBound bounds = new SearchBoundsHelper().getBoundsFor(new CityStore(s.app).getCityCode());
            assertEquals(new CityBound.Point(28.228824, 76.802366), bounds.getSouthWestBound());
        }
    }

    @Test
    public void viewRouteOnTheSlotsScreenAsksForTheSlotsOwnStops() throws Exception {
        try (Screens s = Screens.signedIn("9876500151")) {
            BookingState.getInstance(s.app).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                    .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
            Activity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Search", "Home", false));
            Robolectric.buildIntentService(GetSlotsIntentService.class, shadowOf(s.app).getNextStartedService()).create().handleIntent();
            Screens.waitFor(() -> slots.findViewById(R.id.ctaMoreRoutes) != null);
            Screens.tap(slots.findViewById(R.id.ctaMoreRoutes));
            Screens.waitFor(() -> s.backend.log.toString().contains("GET /v1/route/details"));
            assertTrue(s.backend.log.toString(), s.backend.log.toString().contains("/v1/route/details?fromId=S1&toId=S5&routeId=1&"));
        }
    }

    @Test
    public void theDrawersAutoBookingItemOpensTheIntroduction() throws Exception {
        try (Screens s = Screens.signedIn("9876500152")) {
            DrawerItemStoreHelper.saveNavigationDrawerData(s.app, "[{\"id\":\"AUTO_BOOKING\",\"title\":\"Auto booking\"}]");
            Activity home = s.start(new Intent(s.app, BookingActivity.class));
            openDrawer(home);
            tapText(home.getWindow().getDecorView(), "Auto booking");
            Activity autoBooking = s.start(s.opened(AutoBookingActivity.class));
            Screens.waitFor(() -> autoBooking.findViewById(R.id.ab_intro_setup_button_price_text) != null);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aProfileOpenedFromTheDrawerIsEditedSavedAndShownWithTheAddressAsTypedAndTheGenderPicked() throws Exception {
        try (Screens s = Screens.signedIn("9876500153")) {
            User.getInstance(s.app).getLocations().setHomeAddress("Hauz+Khas+Village%2C+New+Delhi");
            User.getInstance(s.app).getLocations().setWorkAddress("Tower+C%2C+DLF+Cyber+City%2C+DLF+Phase+2%2C+Gurugram+122002");
            User.getInstance(s.app).getProfile().setGender("OTHERS");
            Activity home = s.start(new Intent(s.app, BookingActivity.class));
            openDrawer(home);
            Screens.tap(((NavigationView) home.findViewById(R.id.booking_home_drawer)).getHeaderView(0));
            Activity edit = s.start(s.opened(ProfileActivity.class));
            EditText name = edit.findViewById(R.id.edit_profile_name);
            RadioButton male = edit.findViewById(R.id.radioButtonMale);
            TextView genderLine = edit.findViewById(R.id.edit_profile_gender);
            assertFalse(name.isEnabled());
            assertTrue(((RadioButton) edit.findViewById(R.id.profile_gender_other)).isChecked());
            assertEquals("Other", genderLine.getText().toString());
            Screens.tap(male);
            assertFalse(male.isChecked());
            Screens.tap(edit.findViewById(R.id.action_edit));
            assertTrue(name.isEnabled());
            assertFalse(edit.findViewById(R.id.profile_home_edit_text).isEnabled());
            Screens.tap(male);
            assertEquals("Male", genderLine.getText().toString());
            EditText office = edit.findViewById(R.id.profile_office_edit_text);
            Screens.reveal(office);
            Screens.frames(edit);
            Screens.picture(edit, "profile_edit_long_address");
            assertTrue(office.getLayout().getLineCount() > 1);
            assertEquals(office.getText().length(), office.getLayout().getLineEnd(office.getLayout().getLineCount() - 1));
            assertTrue(office.getHeight() >= office.getLayout().getHeight() + office.getCompoundPaddingTop() + office.getCompoundPaddingBottom());
            assertTrue(office.getLayout().getLineRight(office.getLayout().getLineCount() - 1) <= office.getWidth() - office.getCompoundPaddingRight());
            name.setText("Asha Rao");
            ((EditText) edit.findViewById(R.id.edit_profile_email)).setText("asha@rao.example");
            Screens.tap(edit.findViewById(R.id.action_edit));
            Screens.waitFor(edit::isFinishing);
            assertTrue(s.backend.log.toString(), s.backend.log.toString().contains("POST /v1/user/info"));
            assertTrue(s.backend.log.toString(), s.backend.log.toString().contains("\"gender\":\"MALE\""));

            Activity shown = s.start(new Intent(s.app, ProfileActivity.class));
            assertTrue(((RadioButton) shown.findViewById(R.id.radioButtonMale)).isChecked());
            assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).containsAll(
                    Arrays.asList("Asha Rao", "9876500153", "asha@rao.example", "Hauz Khas Village, New Delhi",
                    "Tower C, DLF Cyber City, DLF Phase 2, Gurugram 122002")));
        }
    }

    @Test
    public void aBusinessEmailAddedFromTheProfileShowsOnIt() throws Exception {
        try (Screens s = Screens.signedIn("9876500154")) {
            Activity profile = s.start(new Intent(s.app, ProfileActivity.class));
            Screens.tap(profile.findViewById(R.id.business_profile_view));
            ShadowActivity.IntentForResult open = shadowOf(profile).getNextStartedActivityForResult();
            assertEquals(AddBusinessProfileActivity.class.getName(), open.intent.getComponent().getClassName());
            assertEquals(BusinessProfileBaseActivity.REQUEST_BUSINESS_PROFILE_UPDATE, open.requestCode);

            Activity add = s.start(open.intent);
            ((TextView) add.findViewById(R.id.connected_accounts_auto_ct)).setText("asha@acme.example");
            Screens.tap(add.findViewById(R.id.add_account_btn));
            Screens.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
            AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            Screens.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
            Screens.waitFor(add::isFinishing);
            shadowOf(profile).receiveResult(open.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            assertTrue(Screens.texts(profile).toString(), Screens.texts(profile).contains("asha@acme.example"));
        }
    }

    @Test
    public void withABusinessEmailLinkedTheProfileOpensItsPreview() throws Exception {
        try (Screens s = Screens.signedIn("9876500156")) {
            User.getInstance(s.app).getProfile().setBusinessEmails(
                    Collections.singletonList(new BusinessProfileBean("asha@acme.example", "APPROVED")));
            Activity profile = s.start(new Intent(s.app, ProfileActivity.class));
            assertTrue(Screens.texts(profile).contains("asha@acme.example"));
            Screens.tap(profile.findViewById(R.id.business_profile_view));
            ShadowActivity.IntentForResult open = shadowOf(profile).getNextStartedActivityForResult();
            assertEquals(PreviewBusinessProfileActivity.class.getName(), open.intent.getComponent().getClassName());
            assertEquals(BusinessProfileBaseActivity.REQUEST_BUSINESS_PROFILE_UPDATE, open.requestCode);
        }
    }

    @Test
    public void theWeeklyPassReachesPaymentAtItsOwnPriceAndOnceBoughtShowsItsConfirmation() throws Exception {
        try (Screens s = Screens.signedIn("9876500155")) {
            s.backend.creditWalletForTest("9876500155", 500);
            ExplorePassesBinder binder = new ExplorePassesBinder("Home", "Home", "ITO", "AIIMS", "S2", "S3",
                    null, null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
            Activity explore = s.start(new Intent(s.app, ExplorePassActivity.class).putExtra(ExplorePassActivity.BINDER, binder));
            Screens.waitFor(() -> Screens.texts(explore).contains("Weekly pass"));
            tapText(explore.getWindow().getDecorView(), "Weekly pass");
            Activity detail = s.start(s.opened(PassDetailActivity.class));
            Screens.waitFor(() -> detail.findViewById(R.id.make_payment_button).isShown());
            Screens.tap(detail.findViewById(R.id.make_payment_button));
            Intent pay = s.opened(PaymentDetailsActivity.class);
            assertEquals("P7", pay.getStringExtra("Key_Subscription_Id"));
            assertTrue(s.backend.log.toString(), s.backend.log.toString().contains("\"subscriptionId\":\"P7\""));
            Activity payment = s.start(pay);
            assertTrue(Screens.texts(payment).toString(), Screens.texts(payment).toString().contains("450"));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/wallets/credits")));
            Screens.settle(300);
            Screens.tap(payment.findViewById(R.id.booking_payment_ppr_make_payment));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly pass bought"));
        }
    }

    @Test
    public void anInvalidTenDigitNumberAfterAValidOneTurnsVerifyOff() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            Activity login = s.start(new Intent(s.app, LoginActivity.class));
            EditText phone = login.findViewById(R.id.login_phone_input);
            phone.setText("9876500157");
            Screens.tap(login.findViewById(R.id.login_personal_data_consent_checkbox));
            assertTrue(login.findViewById(R.id.login_verify_button).isEnabled());
            phone.setText("0742068853");
            assertFalse(login.findViewById(R.id.login_verify_button).isEnabled());
        }
    }

    @Test
    public void theEtaBubbleShowsTheRidesEtaText() throws Exception {
        try (Screens s = Screens.signedIn("9876500158")) {
            Booking booking = rideInAnHour(s);
            ShadowSettings.setCanDrawOverlays(true);
            // The intent the ride screen's bubble button starts.
            ServiceController<EtaBubbleService> bubble = Robolectric.buildService(EtaBubbleService.class,
                    new Intent(s.app, EtaBubbleService.class).putExtra("booking_id", booking.bookingId)).create().startCommand(0, 1);
            WindowManager windows = (WindowManager) s.app.getSystemService(Context.WINDOW_SERVICE);
            TextView title = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                    .map(v -> (TextView) v.findViewById(R.id.eta_bubble_title)).filter(v -> v != null).findFirst().get();
            Screens.waitFor(() -> title.getText().toString().startsWith("Reaches "));
            bubble.destroy();
        }
    }

    @Test
    public void theRidesEtaNotificationIsPostedOnAChannel() throws Exception {
        try (Screens s = Screens.signedIn("9876500159")) {
            rideInAnHour(s);
            new app.quarato.in.v2.utils.EtaNotificationUtils(s.app).startPeriodicTask(30);
            android.app.NotificationManager notifications = s.app.getSystemService(android.app.NotificationManager.class);
            Screens.waitFor(() -> {
                Screens.runDueWork();
                return shadowOf(notifications).getNotification(app.quarato.in.service.EtaNotificationService.NOTIFICATION_ID) != null;
            });
            android.app.Notification eta = shadowOf(notifications).getNotification(app.quarato.in.service.EtaNotificationService.NOTIFICATION_ID);
            assertTrue(String.valueOf(eta.getChannelId()), notifications.getNotificationChannel(eta.getChannelId()) != null);
        }
    }

    @Test
    public void theAmazonProfileRequestReachesItsRefusal() {
        long start = System.currentTimeMillis();
        try {
            new ProfileRequest(null, "token", RuntimeEnvironment.getApplication(), new AppInfo("app", "client")).executeRequest();
            fail("the placeholder host answered");
        } catch (AuthError e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Request failed: "));
        }
        assertTrue(System.currentTimeMillis() - start < 10_000);
    }

    @Test
    public void aPageOpenedWithoutATitleStaysOpenWhenOneOfItsImagesFails() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            String page = "https://m.rides.example/routes?platform=Android";
            Activity web = s.start(WebViewActivity.getActivityIntent(s.app, page, false, null));
            WebView view = web.findViewById(R.id.web_view);
            WebResourceRequest image = new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse("https://m.rides.example/img/map.png"); }
                public boolean isForMainFrame() { return false; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public java.util.Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
            };
            shadowOf(view).getWebViewClient().onReceivedError(view, image, new WebResourceError() {
                public int getErrorCode() { return android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND; }
                public CharSequence getDescription() { return "Not found"; }
            });
            assertFalse(web.isFinishing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPageWithAnUntrustedCertificateStaysUnloadedWhenTheUserTapsOk() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            String page = "https://m.rides.example/routes?platform=Android";
            Activity web = s.start(WebViewActivity.getActivityIntent(s.app, page, false, null));
            WebView view = web.findViewById(R.id.web_view);
            android.webkit.SslErrorHandler handler = Shadow.newInstanceOf(android.webkit.SslErrorHandler.class);
            shadowOf(view).getWebViewClient().onReceivedSslError(view, handler,
                    new android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, page));
            Screens.settle(100);
            AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
            Screens.picture(web, warning, "web_untrusted_certificate");
            Screens.tap(warning.getButton(DialogInterface.BUTTON_POSITIVE));
            org.robolectric.shadows.ShadowSslErrorHandler answer = Shadow.extract(handler);
            assertTrue(answer.wasCancelCalled());
            assertFalse(answer.wasProceedCalled());
        }
    }

    /** Books a ride an hour ahead through the stand-in, keeps it as the app does, and readies the app's work manager. */
    private static Booking rideInAnHour(Screens s) throws Exception {
        RequestCreateBooking ride = new RequestCreateBooking();
        ride.tripId = "T8";
        ride.fromId = "S1";
        ride.toId = "S3";
        ride.boardingTime = System.currentTimeMillis() + 3_600_000L;
        Booking booking = HttpServiceGenerator.generateReactive(s.app, BookingService.class).makeBooking(ride).toBlocking().first().body().getData();
        BookingHelper.insertOrUpdate(s.app, booking);
        if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(s.app, new Configuration.Builder().build());
        return booking;
    }

    /** Taps the first clickable view holding the text in the window, as a finger on it would. */
    private static void tapText(View window, String text) {
        View hit = find(window, text);
        while (hit != null && !hit.isClickable()) hit = (View) hit.getParent();
        assertTrue("nothing to tap for " + text, hit != null);
        Screens.reveal(hit);
        Screens.tap(hit);
    }



    /** Opens home's drawer as a user does, by a tap on the toolbar's menu button, and lets it slide open. */
    private static void openDrawer(Activity home) {
        Toolbar bar = home.findViewById(R.id.toolbar);
        View button = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ImageButton && bar.getNavigationContentDescription() != null
                    && bar.getNavigationContentDescription().equals(child.getContentDescription())) button = child;
        }
        assertTrue("no menu button on home's toolbar", button != null);
        Screens.tap(button);
        Screens.frames(home);
    }


    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
