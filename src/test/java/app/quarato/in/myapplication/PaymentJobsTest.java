package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.PaymentCompleteActivity;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.payments.RechargeHistory;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.subscriptions.RequestBuySubscription;
import app.quarato.in.v2.models.subscriptions.RequestPassPaymentMethods;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;
import app.quarato.in.v3.part_payment.ui.PricingSummaryActivity;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Passes, pass purchase, wallets and promo codes for a user signed in through the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {
    private static final String PHONE = "9876500001";
    private Screens s;
    private Application context;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn(PHONE);
        context = s.app;
        User.getInstance(context).getProfile().setEmail("asha@example.com");
        User.getInstance(context).getProfile().setPhone(PHONE);
        User.update(context);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    public void myPassesShowsTheEmptyStateForAUserWithoutPasses() {
        Activity screen = s.start(MyPassActivity.Companion.intent(context, new MyPassBinder()));
        String title = context.getString(app.quarato.in.myapplication.common_res.R.string.pass_dont_pass_up_chance);
        Screens.waitFor(() -> Screens.texts(screen).contains(title));
    }

    @Test
    public void aGatewayPaymentThatIsNotCompletedBuysNoPass() throws Exception {
        RequestPassPaymentMethods request = new RequestPassPaymentMethods();
        request.subscriptionId = "P30";
        ResponsePassPaymentMethod methods = HttpServiceGenerator.generateReactive(context, SubscriptionService.class)
                .getPassPaymentMethods("/v5/subPlan/buySubscriptionPaymentMethods", request).toBlocking().first().body().getData();
        Intent intent = new Intent(context, PaymentDetailsActivity.class).putExtra("Source", "Subscription_Details")
                .putExtra("Key_Fare", 1500.0).putExtra("Key_Subscription_Id", "P30").putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3")
                .putExtra("Response_Payment_Method", GsonFactory.getInstance().toJson(methods));
        Activity screen = s.start(intent);
        Screens.tap(screen.findViewById(R.id.booking_payment_ppr_make_payment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.bs_payment_methods_list);
        idle();
        Screens.tap(firstClickable(list.findViewHolderForAdapterPosition(0).itemView));
        Screens.waitFor(() -> context.getString(R.string.payment_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(context).getNextStartedActivity());
        // The sheet again: its rows read on its own background, and Wallets takes a finger.
        Screens.tap(screen.findViewById(R.id.booking_payment_ppr_make_payment));
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView rows = again.findViewById(R.id.bs_payment_methods_list);
        idle();
        Screens.picture(screen, again, "payment_methods_sheet");
        TextView wallets = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.li_payment_method_name);
        assertTrue(wallets.getText().toString().equals("Wallets") && Screens.contrast(wallets) >= 4.5);
        Screens.tap(wallets);
        assertEquals(PaymentCompleteActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEnteredPromoCodeIsAddedAndListedInSavedPromos() {
        Activity screen = s.start(new Intent(context, PromotionsActivity.class));
        ((EditText) screen.findViewById(R.id.enter_promo_edit_text)).setText("save20");
        Screens.tap(screen.findViewById(R.id.enter_promo_apply_layout));
        Screens.waitFor(() -> Screens.texts(screen).contains("SAVE20"));
    }

    @Test
    public void aPassPaidFromCreditsShowsItsConfirmation() {
        s.backend.creditWalletForTest(PHONE, 500);
        Activity details = s.start(SubscriptionDetailsActivity.getDetailsIntent(context, "Subscription_Plans", "P7", null, "Drawer", "Pass_Flow_Explore_Plans", "Explore_Plans")
                .putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3").putExtra("Key_From_Name", "ITO").putExtra("Key_To_Name", "AIIMS"));
        Screens.waitFor(() -> Screens.texts(details).contains("ITO to AIIMS") && Screens.texts(details).contains("7 days"));
        Screens.tap(details.findViewById(R.id.pd_make_payment_button));
        Activity pay = s.next(details);
        payFromCredits(pay);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly pass bought"));
        Screens.settle(300);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly pass bought"));
        assertEquals(50.0, balance(), 0);
    }

    @Test
    public void addOnsPickedOnAHeldPassAreChargedAndShownOnIt() {
        s.backend.creditWalletForTest(PHONE, 600);
        String pass = buyPass("S2", "S3", 600);
        Activity details = s.start(heldPass(pass));
        Screens.waitFor(() -> Screens.texts(details).containsAll(Arrays.asList("ITO to AIIMS", "10 of 10 left", "Add benefits")));
        Screens.tap(details.findViewById(R.id.ab_container));
        Activity addOns = s.next(details);
        RecyclerView cards = addOns.findViewById(R.id.pb_addons_recycler);
        Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        Screens.touch(addOns, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.aoi_button));
        idle();
        Screens.tap(addOns.findViewById(R.id.pb_cta));
        Activity pay = s.next(addOns);
        payFromCredits(pay);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Guaranteed seat added to your Weekly pass"));
        assertEquals(50.0, balance(), 0);

        Activity again = s.start(heldPass(pass));
        Screens.waitFor(() -> again.findViewById(R.id.acb_title) != null);
        assertEquals("Guaranteed seat on your pass", ((TextView) again.findViewById(R.id.acb_title)).getText().toString());
        // The benefit the pass carries reads as already included, above the one it can still take.
        Screens.tap(again.findViewById(R.id.ab_container));
        Activity more = s.next(again);
        Screens.waitFor(() -> Screens.texts(more).contains("Flexible timing"));
        String shown = Screens.texts(more).toString();
        assertTrue(shown, shown.indexOf("Already included") > shown.indexOf("Guaranteed seat") && shown.indexOf("Already included") < shown.indexOf("Flexible timing"));
    }

    @Test
    public void autoBookingIsRefusedWhileCreditsFallShortAndChargedOnceTheyCoverIt() {
        AutoBookingActivity setup = s.start(AutoBookingActivity.getInstance(context, "Drawer"));
        Screens.waitFor(() -> setup.findViewById(R.id.ab_intro_buy_button) != null);
        Screens.tap(setup.findViewById(R.id.ab_intro_buy_button));
        Screens.waitFor(() -> Screens.texts(setup).stream().anyMatch(t -> t.contains("8:00") && t.contains("8:30")));
        Screens.tap(setup.findViewById(R.id.ab_session_card_action_button));
        Screens.waitFor(() -> "Add Rs 799 to your ride credits to pay Rs 799 for auto-booking".equals(ShadowToast.getTextOfLatestToast()));

        s.backend.creditWalletForTest(PHONE, 1000);
        Screens.tap(setup.findViewById(R.id.ab_session_card_action_button));
        Screens.waitFor(() -> Screens.texts(setup).stream().anyMatch(t -> t.contains("6:00") && t.contains("6:30")));
        assertEquals(201.0, balance(), 0);
    }

    @Test
    public void theRideCreditsWalletShowsItsRowsAndHistory() {
        s.backend.creditWalletForTest(PHONE, 500);
        buyPass("S2", "S3", 500);
        Activity list = s.start(new Intent(context, WalletListActivity.class).putExtra("Source", "SideBar"));
        RecyclerView rows = list.findViewById(R.id.wallet_list_recycler_view);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("Paytm"));
        Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity wallet = s.startNext();
        assertEquals("Ride credits", ((Toolbar) wallet.findViewById(R.id.toolbar)).getTitle().toString());
        Screens.waitFor(() -> wallet.findViewById(R.id.wallet_belnoren_recycler) != null
                && ((RecyclerView) wallet.findViewById(R.id.wallet_belnoren_recycler)).findViewHolderForAdapterPosition(0) != null);
        View balance = ((RecyclerView) wallet.findViewById(R.id.wallet_belnoren_recycler)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("Balance", Utils.formatCurrency(50)), Screens.texts(balance));
        TabLayout tabs = wallet.findViewById(R.id.activity_wallet_tabs);
        int bar = ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor();
        assertTrue("tab words on their bar", ColorUtils.calculateLuminance(tabs.getTabTextColors().getDefaultColor()) - ColorUtils.calculateLuminance(bar) > 0.4);
        assertEquals(Arrays.asList("Current", "History"), Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        Screens.tap(tabs.getTabAt(1).view);
        ListView history = wallet.findViewById(R.id.recharge_history_list);
        Screens.waitFor(() -> history.getCount() == 2 && Screens.texts(wallet).containsAll(Arrays.asList("Paid for Weekly pass", Utils.formatCurrency(-450))));
        assertEquals("Credits added", ((RechargeHistory) history.getItemAtPosition(1)).getOfferMessage());
        assertFalse(Screens.texts(wallet).contains(wallet.getString(R.string.dont_have_any_transactions)));
    }

    @Test
    public void theHistoryListsMovementsThatCameAfterAnEmptyLoad() {
        Activity list = s.start(new Intent(context, WalletListActivity.class).putExtra("Source", "SideBar"));
        RecyclerView rows = list.findViewById(R.id.wallet_list_recycler_view);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity wallet = s.startNext();
        TabLayout tabs = wallet.findViewById(R.id.activity_wallet_tabs);
        Screens.waitFor(() -> tabs.getTabCount() == 2);
        Screens.tap(tabs.getTabAt(1).view);
        String none = wallet.getString(R.string.dont_have_any_transactions);
        Screens.waitFor(() -> Screens.texts(wallet).contains(none));
        // Credits come in, and the reload a finished top-up asks for shows them in place of the empty note.
        s.backend.creditWalletForTest(PHONE, 100);
        de.greenrobot.event.EventBus.getDefault().postSticky(new app.quarato.in.v2.events.ReloadTransactionHistory(1));
        ListView history = wallet.findViewById(R.id.recharge_history_list);
        Screens.waitFor(() -> history.getCount() == 1);
        Screens.settle(300);
        assertTrue(history.isShown());
        assertFalse(Screens.texts(wallet).contains(none));
    }

    @Test
    public void linkingPaytmReachesTheOtpScreenWhichRefusesAWrongOtp() {
        Activity list = s.start(new Intent(context, WalletListActivity.class).putExtra("Source", "SideBar"));
        RecyclerView rows = list.findViewById(R.id.wallet_list_recycler_view);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(1) != null);
        Screens.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Activity otp = s.next(list);
        String sent = s.backend.otpFor(PHONE);
        Screens.tap(Screens.withText(otp, otp.getString(R.string.confirm_otp)));
        assertEquals("Incorrect OTP", ((TextInputLayout) otp.findViewById(R.id.verify_transfer_otp_wrap)).getError().toString());
        ((EditText) otp.findViewById(R.id.verify_transfer_otp)).setText(sent.equals("0000") ? "1111" : "0000");
        Screens.tap(Screens.withText(otp, otp.getString(R.string.confirm_otp)));
        Screens.waitFor(() -> "The OTP entered is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.verify_transfer_otp)).setText(sent);
        Screens.tap(Screens.withText(otp, otp.getString(R.string.confirm_otp)));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("not linked"));
        assertFalse(otp.isFinishing());
    }

    @Test
    public void aRideOnAHeldPassIsBookedWithNothingToPay() throws Exception {
        s.backend.creditWalletForTest(PHONE, 450);
        buyPass("S1", "S5", 450);
        Slots route = HttpServiceGenerator.generateReactive(context, RouteService.class).getTimeSlots(28.6675, 77.2282, 28.4950, 77.0890,
                null, null, null, null, null, null, null, "Home", null, null).toBlocking().first().body().getData().routesList.get(0);
        TimeSlot slot = route.getTimeSlotsList().get(0);
        Activity summary = s.start(PricingSummaryActivity.Companion.getIntent(slot.trip.tripId, "S1", "S5", "SUB_SURCHARGE", context)
                .putExtra("key_slots", GsonFactory.getInstance().toJson(new SlotsWithDirectionResult(route, null, null)))
                .putExtra("key_selected_slot", GsonFactory.getInstance().toJson(slot)).putExtra("key_slot_position", 0).putExtra("Key_Previous_Screen", "Slots"));
        Screens.waitFor(() -> Screens.texts(summary).containsAll(Arrays.asList("To pay now", "Rs 0")));
        Screens.tap(summary.findViewById(R.id.pay));
        Activity payment = s.startNext();
        Activity home = s.next(payment);
        Dialog[] booked = new Dialog[1];
        Screens.waitFor(() -> (booked[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> Screens.texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("Ride booked", "Kashmere Gate", "Cyber City"))).findFirst().orElse(null)) != null);
        Screens.picture(home, booked[0], "payment_ride_booked");
        // The pickup, then the drop, each under the time that says what it is.
        List<String> shown = Screens.texts(booked[0].getWindow().getDecorView());
        List<String> rows = shown.subList(shown.indexOf("Ride booked") + 1, shown.indexOf("Ride booked") + 5);
        assertTrue(shown.toString(), rows.get(0).startsWith("Pickup at ") && rows.get(2).startsWith("Reach by "));
        assertEquals(shown.toString(), Arrays.asList("Kashmere Gate", "Cyber City"), Arrays.asList(rows.get(1), rows.get(3)));
        TextView track = booked[0].findViewById(R.id.cta);
        assertTrue(track.getText().toString().equals("Okay") && Screens.readsAsButton(track));
        assertEquals("9 of 10 rides left", HttpServiceGenerator.generateReactive(context, SubscriptionService.class).getUserSubscriptionPlans()
                .toBlocking().first().body().getData().get(0).ridesText);
    }

    @Test
    public void aPostPayRideIsPaidAtItsFareAndAsksForMoneyWhenCreditsFallShort() throws Exception {
        s.backend.creditWalletForTest(PHONE, 10);
        RequestCreateBooking ride = new RequestCreateBooking();
        ride.tripId = "T8";
        ride.fromId = "S1";
        ride.toId = "S4";
        ride.boardingTime = System.currentTimeMillis() + 3_600_000L;
        Booking booking = HttpServiceGenerator.generateReactive(context, BookingService.class).makeBooking(ride).toBlocking().first().body().getData();
        // The ride is taken and not paid for: home, opened to what is pending, asks to rate it first.
        s.backend.endRideForTest(PHONE, booking.bookingId);
        Activity home = s.start(new Intent(context, BookingActivity.class).putExtra("pending", true));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dpa_action_button) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        Screens.picture(home, ask, "post_pay_ride_home");
        assertEquals("Rate your ride", ((TextView) ask.findViewById(R.id.dpa_title)).getText().toString());
        TextView rate = ask.findViewById(R.id.dpa_action_button);
        assertTrue(Screens.readsAsButton(rate));
        Screens.tap(rate);
        Activity rating = s.start(s.opened(RideRatingActivity.class));
        Screens.waitFor(() -> s.backend.log.toString().contains("/v1/feedback/options"));
        Screens.settle(500);
        View stars = rating.findViewById(R.id.ride_rating_rating_bar);
        Screens.reveal(stars);
        Screens.touchAt(rating.getWindow().getDecorView(), stars, 0.9f);
        Screens.settle(100);
        Screens.tap(rating.findViewById(R.id.ride_rating_submit_button));
        // Rated, the ride is still to be paid for: the thanks lead on to its payment.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dsf_button) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        Screens.picture(rating, thanks, "post_pay_ride_rated");
        TextView toPay = thanks.findViewById(R.id.dsf_button);
        assertEquals("Pay for your ride", toPay.getText().toString());
        Screens.tap(toPay);
        Activity post = s.start(s.opened(PostPayRideActivity.class));
        Screens.waitFor(() -> Screens.texts(post).contains("Pay Rs 75 for this ride"));
        Screens.picture(post, "post_pay_ride");
        Screens.touch(post, post.findViewById(R.id.ppr_primary_action));
        Activity pay = s.next(post);
        RecyclerView methods = pay.findViewById(R.id.abp_wallet_list);
        Screens.waitFor(() -> methods.findViewHolderForAdapterPosition(5) != null);
        // Ride credits of Rs 10 fall short of the Rs 75 fare: the screen offers adding money, not paying.
        Screens.tap(methods.findViewHolderForAdapterPosition(1).itemView);
        Screens.settle(300);
        Screens.picture(pay, "post_pay_ride_credits");
        assertTrue(Screens.texts(pay).toString(), Screens.texts(pay).contains("\u20b975") && pay.findViewById(R.id.abp_add_funds).isShown());
        assertFalse(pay.findViewById(R.id.abp_make_payment).isShown());
        // UPI pays the fare.
        Screens.tap(methods.findViewHolderForAdapterPosition(5).itemView);
        Screens.settle(300);
        Screens.picture(pay, "post_pay_ride_upi");
        TextView payButton = pay.findViewById(R.id.abp_make_payment);
        assertTrue(payButton.isShown() && payButton.getText().toString().equals("Pay \u20b975"));
    }

    /** Buys the weekly pass between the stops with the request the payment screen sends when credits cover it; the pass's id. */
    private String buyPass(String fromId, String toId, double credits) {
        RequestBuySubscription request = new RequestBuySubscription();
        request.subscriptionId = "P7";
        request.fromId = fromId;
        request.toId = toId;
        request.bookType = "SELF_BOOK";
        request.deductBelnorenCashback = true;
        request.paymentViaBelnorenWallet = credits;
        return HttpServiceGenerator.generateReactive(context, SubscriptionService.class).buySubscriptionPlan(request).toBlocking().first().body().getData()
                .pass.getUser_subscription_id();
    }

    /** The held pass's details as the user's passes list opens them. */
    private Intent heldPass(String pass) {
        return SubscriptionDetailsActivity.getDetailsIntent(context, "Screen_User_Subscription_Plans", pass, null, "Drawer", "Pass_Flow_User_Plans", "Renew_Pass")
                .putExtra("Key_Subscription_Plan_Id", "P7").putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3")
                .putExtra("Key_From_Name", "ITO").putExtra("Key_To_Name", "AIIMS").putExtra("Key_Rides_Count", 10).putExtra("Key_Validity_Days", 7);
    }

    /** Taps pay on the payment screen once its credits are loaded: they cover the total, so it pays from them. */
    private void payFromCredits(Activity pay) {
        Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/wallets/credits")));
        Screens.settle(300);
        Screens.tap(pay.findViewById(R.id.booking_payment_ppr_make_payment));
        Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v4/subPlan/buy")));
    }

    private double balance() {
        return HttpServiceGenerator.generateReactive(context, PaymentService.class).getCreditsForWallet("BELNOREN_WALLET").toBlocking().first().body().getData().balance;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view at or under the view that reacts to a tap. */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }


}
