package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import app.quarato.in.myapplication.auth.DataInfoActivity;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.booking.BookingDetailsActivity;
import app.quarato.in.myapplication.booking.BookingPaymentActivity;
import app.quarato.in.myapplication.booking.ExpandedRouteActivity;
import app.quarato.in.myapplication.booking.LocatePickUpPointActivity;
import app.quarato.in.myapplication.booking.PaymentCompleteActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationDetailsActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationMapActivity;
import app.quarato.in.myapplication.feedback.RideFeedbackActivity;
import app.quarato.in.myapplication.feedback.TripHelpListActivity;
import app.quarato.in.myapplication.feedback.TripHelpSubmitActivity;
import app.quarato.in.myapplication.payments.PaymentCheckoutActivity;
import app.quarato.in.myapplication.profile.PreviewBusinessProfileActivity;
import app.quarato.in.myapplication.routes.StopDetailsActivity;
import app.quarato.in.myapplication.routes.StopLandmarksActivity;
import app.quarato.in.myapplication.subscriptions.ActiveBenefitsActivity;
import app.quarato.in.myapplication.subscriptions.AddOnActivity;
import app.quarato.in.myapplication.subscriptions.InfoActivity;
import app.quarato.in.myapplication.subscriptions.PreferredRouteActivity;
import app.quarato.in.myapplication.subscriptions.ReviewBenefitsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionPlansActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionsDeleteActivity;
import app.quarato.in.myapplication.wallets.VerifyOTPActivity;
import app.quarato.in.myapplication.wallets.WalletActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.myapplication.wallets.WalletWebActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCancelBooking;
import app.quarato.in.v2.models.payments.RequestConnectWallet;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.network.services.UserService;
import com.google.android.material.color.MaterialColors;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The screens whose layouts lacked the toolbar, each opened with the intent its caller builds, and the jobs behind them. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarScreensTest {
    private static final String PHONE = "9876543210";
    private Screens s;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn(PHONE);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyScreenOpensFromItsCallersIntentWithItsToolbar() throws Exception {
        Slots route = s.route();
        Booking booking = s.book(route, route.getTimeSlotsList().get(0));
        String stop = GsonFactory.getInstance().toJson(route.getFromLocation());
        StopDetailsData stopDetails = new StopDetailsData(HttpServiceGenerator.generateReactive(s.app, RouteService.class).getStopDetails("S1").toBlocking().first().body().getData());
        stopDetails.location = route.getFromLocation();
        Wallet credits = wallets().get(0);

        opens(passFlow(ActiveBenefitsActivity.class).putExtra("active_benefit_data", "{\"title\":\"Your benefits\",\"subTitle\":\"On this pass\",\"benefitCardDTOList\":[]}"),
                R.string.title_active_benefits);
        opens(passFlow(AddOnActivity.class).putExtra("add_on_response", "{\"title\":\"Add benefits\",\"subTitle\":\"Pick any\",\"benefitCardDTOList\":[]}"),
                R.string.title_choose_benefits_with);
        opens(new Intent(s.app, BookingDetailsActivity.class).putExtra("keyBookingData", GsonFactory.getInstance().toJson(booking)), 0);
        opens(BookingPaymentActivity.getBookingPaymentIntent(s.app, 2, "Slots")
                .putExtra("key_slots", GsonFactory.getInstance().toJson(new SlotsWithDirectionResult(route, null, null)))
                .putExtra("key_selected_slot", GsonFactory.getInstance().toJson(route.getTimeSlotsList().get(0)))
                .putExtra("key_slot_position", 0).putExtra("Key_Previous_Screen", "Slots").putExtra("Key_PPR_Fare", 25.0), R.string.title_complete_payment);
        opens(new Intent(s.app, DataInfoActivity.class), R.string.title_belnoren);
        opens(new Intent(s.app, ExpandedRouteActivity.class).putExtra("pickup_location", stop).putExtra("route_id", "R1"), 0);
        opens(InfoActivity.getInfoActivityIntent(s.app, 100, ""), R.string.title_terms_and_condition);
        opens(new Intent(s.app, HelpActivity.class), R.string.title_help);
        Activity input = opens(new Intent(s.app, InputNameActivity.class), R.string.title_confirm_details);
        Screens.picture(input, "toolbar_input_name");
        TextView confirm = input.findViewById(R.id.confirm_button);
        assertTrue(Screens.readsAsButton(confirm));
        // A bad email typed into the field turns Confirm off: drawn grey, not teal, its white text still readable; a good one turns it back on, teal.
        EditText email = input.findViewById(R.id.email_input);
        Screens.tap(email);
        email.setText("asha@mail");
        Screens.settle(100);
        Screens.picture(input, "toolbar_input_name_bad_email");
        assertFalse(confirm.isEnabled());
        int off = Screens.fill(confirm);
        assertEquals(Integer.toHexString(off), ContextCompat.getColor(input, R.color.text_disabled), off);
        assertNotEquals(0xFF00747A, off);
        assertTrue(String.valueOf(Screens.contrast(confirm)), Screens.contrast(confirm) >= 4.5);
        email.setText("asha@mail.example");
        Screens.settle(100);
        Screens.picture(input, "toolbar_input_name_good_email");
        assertTrue(confirm.isEnabled());
        assertEquals(Integer.toHexString(Screens.fill(confirm)), 0xFF00747A, Screens.fill(confirm));
        assertTrue(Screens.readsAsButton(confirm));
        opens(new Intent(s.app, LocatePickUpPointActivity.class).putExtra("key_intent_type", "key_explore_routes_intent")
                .putExtra("pickup_location", stop).putExtra("landmark_data", "[]").putExtra("image_landmark_data", "[]").putExtra("route_id", "R1"),
                R.string.title_view_pickup);
        opens(new Intent(s.app, PaymentCheckoutActivity.class).putExtra("payableAmount", 100.0).putExtra("chargeableAmount", 100.0)
                .putExtra("walletBalance", credits.getBalance()).putExtra("flow", ""), R.string.title_checkout);
        opens(passFlow(PaymentCompleteActivity.class).putExtra("Source", "Pass_Complete_Payment_Screen").putExtra("Key_Fare", 1500.0)
                .putExtra("Key_Subscription_Price", 1500.0), R.string.title_complete_payment);
        opens(PostPaymentActivity.getPostPaymentIntent(s.app, "{\"pendingActions\":[\"BOOKING_PAYMENT_SUBS\"],\"bookingId\":\"" + booking.bookingId
                + "\",\"fromName\":\"Kashmere Gate\",\"toName\":\"Cyber City\"}", "Splash", "Splash"), R.string.title_buy_pass);
        opens(passFlow(PreferredRouteActivity.class).putExtra("key_preferred_route_data", "{\"title\":\"Pick your route\",\"action\":\"Save\",\"routePairDTOList\":[]}")
                .putExtra("Source", "Renew_Pass").putExtra("deeplink_available", false), R.string.title_select_route);
        // The profile opens this screen when a work email is linked.
        User.getInstance(s.app).getProfile().setBusinessEmails(new ArrayList<>(List.of(new BusinessProfileBean("asha@acme.example", "APPROVED"))));
        Activity preview = opens(PreviewBusinessProfileActivity.getActivityIntent(s.app), 0);
        Screens.picture(preview, "toolbar_preview_business");
        assertTrue(Screens.readsAsButton(preview.findViewById(R.id.unlink_btn)));
        // Unlink account asks first; its Dismiss reads on the dialog's white and closes it.
        Screens.dismissReadsAndCloses(preview, preview.findViewById(R.id.unlink_btn), "toolbar_unlink_dialog");
        opens(new Intent(s.app, ReferActivity.class), R.string.title_earn_cash);
        opens(new Intent(s.app, ReferEarningsActivity.class).putExtra("key_refer_earnings_data",
                GsonFactory.getInstance().toJson(HttpServiceGenerator.generateReactive(s.app, UserService.class).getReferralEarningsData().toBlocking().first().body().getData())),
                R.string.title_your_earning);
        opens(passFlow(ReviewBenefitsActivity.class).putExtra("review_benefits_response", "{\"info\":\"Your benefits\",\"benefitCardDTOList\":[]}")
                .putExtra("Source", "Add_On_Listing").putExtra("card_ids", "[]"), R.string.title_review_benefits);
        opens(new Intent(s.app, RideFeedbackActivity.class).putExtra("key_pending_action", "{\"pendingActions\":[\"TRIP_FEEDBACK\"],\"bookingId\":\"" + booking.bookingId + "\"}")
                .putExtra("key_rating", 2f).putExtra("key_feedback_category", "{\"id\":\"C1\",\"name\":\"Bus was late\",\"title\":\"What went wrong?\",\"subCategories\":[{\"id\":\"S1\",\"name\":\"Late at pickup\"}]}")
                .putExtra("flow", "Splash"), 0);
        LineDTO line = HttpServiceGenerator.generateReactive(s.app, RouteService.class).getLines(28.6675, 77.2282, 2, "ITO", "").toBlocking().first().body().getData().lines.get(0);
        opens(new Intent(s.app, RouteExplorationDetailsActivity.class).putExtra("lineData", GsonFactory.getInstance().toJson(line)), R.string.title_select_stops);
        opens(new Intent(s.app, RouteExplorationMapActivity.class).putExtra("mapUrl", s.backend.url() + "/lines/map.png"), 0);
        opens(StopDetailsActivity.getInstance(s.app, GsonFactory.getInstance().toJson(stopDetails), "R1", "Route_Details"), R.string.title_stop_details);
        opens(StopLandmarksActivity.getInstance(s.app, GsonFactory.getInstance().toJson(stopDetails), 0, "R1"), 0);
        opens(SubscriptionDetailsActivity.getDetailsIntent(s.app, "Screen_User_Subscription_Plans", "P30", null, "Drawer", "Pass_Flow_User_Plans", "My_Pass"), 0);
        opens(SubscriptionPlansActivity.getSubsPlanIntent(s.app, "Renew_Pass", "Kashmere Gate", 28.6675, 77.2282, "Cyber City", 28.4950, 77.0890,
                "P30", false, false, "Drawer", "P30", "Pass_Flow_User_Plans"), 0);
        opens(SubscriptionsActivity.getSubscriptionsIntent(s.app, "Drawer", "SideBar"), 0);
        opens(passFlow(SubscriptionsDeleteActivity.class).putExtra("key_cancel_reason", "{\"id\":\"1\",\"title\":\"Not using it\"}")
                .putExtra("key_refund_additional_info", "{\"header\":\"Refund details\",\"cta\":\"Discontinue\",\"subscriptionRefundSplitMoneyList\":"
                        + "[{\"key\":\"Unused rides\",\"value\":\"Rs 500\",\"color\":\"#333333\"},{\"key\":\"Total\",\"value\":\"Rs 500\",\"color\":\"#333333\"}],\"footerList\":[]}")
                .putExtra("Key_Subscription_Price", 1500.0).putExtra("Key_Rides_Left", 20), R.string.confirm_button);
        opens(new Intent(s.app, TripHelpListActivity.class).putExtra("booking_id", booking.bookingId), R.string.title_select_an_issue);
        opens(new Intent(s.app, TripHelpSubmitActivity.class).putExtra("issueId", 1).putExtra("booking_id", booking.bookingId)
                .putExtra("issueName", "Bus was late").putExtra("issueDesc", "Tell us what happened"), R.string.title_tell_us_more);
        opens(new Intent(s.app, UserLocationActivity.class), R.string.title_add_locations);
        opens(new Intent(s.app, VerifyOTPActivity.class).putExtra("wallet_connect_request", connectRequest()), R.string.confirm_otp);
        opens(new Intent(s.app, WalletActivity.class).putExtra("wallet", credits).putExtra("flow", "SideBar"), 0);
        opens(new Intent(s.app, WalletWebActivity.class).putExtra("url_key", s.backend.url() + "/wallet/connect").putExtra("param_key", "callbackUrl=x&merchantId=m")
                .putExtra("wallet_key", "PAY_TM").putExtra("action", "Wallet_Action_Connect"), R.string.title_add_money);
        opens(WebViewActivity.getActivityIntent(s.app, AppConfig.getInstance().getTncLink(), false, "Signup_Tnc"), R.string.title_belnoren);
    }

    @Test
    public void stopDetailsOpensForAStopNearThePickupWithNoPlaceToMeasureFrom() {
        Slots route = s.route();
        StopDetailsData stopDetails = new StopDetailsData(HttpServiceGenerator.generateReactive(s.app, RouteService.class).getStopDetails("S1").toBlocking().first().body().getData());
        // As the route details screen sends a stop in the pickup window when the route came without its from place.
        stopDetails.location = route.getFromLocation();
        stopDetails.relativeLocation = null;
        stopDetails.showWalkingDistance = 1;
        opens(StopDetailsActivity.getInstance(s.app, GsonFactory.getInstance().toJson(stopDetails), "R1", "Route_Details"), R.string.title_stop_details);
    }

    @Test
    public void theLoginScreensLinksOpenTheTermsPageAndThePersonalDataNote() {
        User.reset(s.app);
        Activity login = s.start(new Intent(s.app, LoginActivity.class));
        Screens.tap(Screens.withText(login, login.getString(R.string.privacy_policy)));
        Activity web = s.startNext();
        assertEquals(AppConfig.getInstance().getTncLink(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.title_belnoren), toolbar(web).getTitle().toString());

        Screens.tap(Screens.withText(login, login.getString(R.string.personal_data_title)));
        Activity info = s.startNext();
        assertEquals(info.getString(R.string.personal_data_title), ((TextView) info.findViewById(R.id.ai_info_title)).getText().toString());
        assertEquals(info.getString(R.string.personal_data_content), ((TextView) info.findViewById(R.id.ai_info_text)).getText().toString());
    }

    @Test
    public void bookingDetailsShowsThePastBookingAndTripHelpSubmitsTheIssue() throws Exception {
        Booking booking = s.book(s.route(), s.route().getTimeSlotsList().get(0));
        HttpServiceGenerator.generateReactive(s.app, BookingService.class).initCancelBooking(new RequestCancelBooking(booking.bookingId, 1)).toBlocking().first();
        Booking past = HttpServiceGenerator.generate(s.app, BookingService.class).getPastBookings(1, 25).execute().body().bookings.get(0);
        Activity details = s.start(new Intent(s.app, BookingDetailsActivity.class).putExtra("keyBookingData", GsonFactory.getInstance().toJson(past)));
        Screens.waitFor(() -> details.findViewById(R.id.booking_details_parent_layout).getVisibility() == View.VISIBLE
                && ((TextView) details.findViewById(R.id.booking_details_id_tv)).getText().length() > 0);
        assertEquals(booking.bookingId, ((TextView) details.findViewById(R.id.booking_details_id_tv)).getText().toString());
        // The ride's id reads after its label, not as the bus number's second line.
        List<String> shown = Screens.texts(details);
        assertEquals(shown.toString(), shown.indexOf("Ride ID") + 1, shown.indexOf(booking.bookingId));
        assertEquals("Kashmere Gate", ((TextView) details.findViewById(R.id.pdwl_pick_up_name)).getText().toString());
        assertEquals("Cyber City", ((TextView) details.findViewById(R.id.pdwl_drop_name)).getText().toString());
        assertEquals(DateTimeUtils.getReadableDateTimeStringfromMilliS(booking.bookingTime), toolbar(details).getTitle().toString());
        assertEquals(ContextCompat.getColor(details, R.color.app_primary), ((ColorDrawable) toolbar(details).getBackground()).getColor());

        Screens.tap(details.findViewById(R.id.booking_details_need_help_button));
        Activity issues = s.startNext();
        LinearLayout rows = issues.findViewById(R.id.th_list_item_container);
        Screens.waitFor(() -> rows.getChildCount() == 3);
        Screens.tap(rows.getChildAt(1).findViewById(R.id.th_item_parent));
        Activity submit = s.startNext();
        ((EditText) submit.findViewById(R.id.ths_user_input)).setText("The bus came 20 minutes late");
        Screens.tap(submit.findViewById(R.id.ths_submit));
        Screens.waitFor(submit::isFinishing);
        String sent = String.join("\n", s.backend.log);
        assertTrue(sent, sent.contains("POST /v1/booking/issues {\"bookingId\":\"" + booking.bookingId + "\",\"issueId\":2,\"feedback\":\"The bus came 20 minutes late\"}"));
        assertEquals("Issue reported", ShadowToast.getTextOfLatestToast());
    }


    /** The request WalletListActivity hands the OTP screen after the server started the wallet connect. */
    private RequestConnectWallet connectRequest() {
        RequestConnectWallet request = new RequestConnectWallet("PAY_TM", "asha@mail.example", PHONE);
        request.setState("ST1");
        return request;
    }

    /** The extras the pass screens pass each other (from SubscriptionDetailsActivity onwards). */
    private Intent passFlow(Class<? extends Activity> screen) {
        return new Intent(s.app, screen).putExtra("pass_data", "{\"subscriptionId\":\"P30\",\"fromId\":\"S1\",\"toId\":\"S5\",\"routeId\":\"R1\",\"ridesCount\":44,\"validityDays\":30}")
                .putExtra("Key_Subscription_Id", "P30").putExtra("Key_Renew_Subscription_Id", "P30").putExtra("Key_Subscription_Plan_Id", "P30")
                .putExtra("Source", "Screen_User_Subscription_Details").putExtra("Key_Landing_Source", "Drawer").putExtra("flow", "Pass_Flow_User_Plans")
                .putExtra("Key_From_Id", "S1").putExtra("Key_From_Name", "Kashmere Gate").putExtra("Key_From_Lat", 28.6675).putExtra("Key_From_Lng", 77.2282)
                .putExtra("Key_To_Id", "S5").putExtra("Key_To_Name", "Cyber City").putExtra("Key_To_Lat", 28.4950).putExtra("Key_To_Lng", 77.0890)
                .putExtra("Key_Route_Id", "R1").putExtra("Key_Rides_Count", 44).putExtra("Key_Validity_Days", 30).putExtra("Key_Rides_Left", 20).putExtra("Key_Days_Left", 12);
    }

    /** Starts the screen and checks it stays open with its toolbar as the action bar, titled as its code says (0: no title checked), its back arrow white. */
    private Activity opens(Intent intent, int title) {
        String name = intent.getComponent().getShortClassName();
        Activity a = s.start(intent);
        Screens.settle(200);
        assertFalse(name + " closed", a.isFinishing());
        Toolbar bar = toolbar(a);
        assertNotNull(name + " has no toolbar", bar);
        assertEquals(name, View.VISIBLE, bar.getVisibility());
        assertNotNull(name, ((AppCompatActivity) a).getSupportActionBar());
        if (title > 0) {
            assertEquals(name, a.getString(title), bar.getTitle().toString());
        }
        assertEquals(name + " arrow", Color.WHITE, MaterialColors.getColor(bar, androidx.appcompat.R.attr.colorControlNormal));
        return a;
    }

    private static Toolbar toolbar(Activity a) {
        return a.findViewById(R.id.toolbar);
    }

    private List<Wallet> wallets() throws Exception {
        return HttpServiceGenerator.generate(s.app, PaymentService.class).getWalletList(true, true).execute().body().getData();
    }
}
