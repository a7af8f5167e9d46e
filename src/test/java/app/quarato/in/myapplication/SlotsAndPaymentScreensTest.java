package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import android.widget.EditText;
import app.quarato.in.myapplication.booking.BookingUiUtility;
import app.quarato.in.myapplication.booking.PostBookingActivity;
import android.app.Dialog;
import app.quarato.in.myapplication.booking.PaymentCompleteActivity;
import app.quarato.in.myapplication.RescheduleActivity;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.myapplication.payments.PaymentCheckoutActivity;
import app.quarato.in.myapplication.booking.BookingPaymentActivity;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.lang.reflect.Method;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.service.GetSlotsIntentService;
import app.quarato.in.v2.helpers.BookingState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import com.google.android.material.textfield.TextInputLayout;

/** The slots, booking and payment screens as a finger uses them at phone size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlotsAndPaymentScreensTest {

    @Test
    public void aSlotIsPickedAndBookedByTapsFromHomesSearch() throws Exception {
        try (Screens s = Screens.signedIn("9876511001")) {
            BookingState.getInstance(s.app).setFromName("ITO").setFromLat(28.6289).setFromLong(77.2410)
                    .setToName("Hauz Khas").setToLat(28.5494).setToLong(77.2001);
            SlotsActivity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Booking_Flow_Type_Booking", "Search", true));
            fetchSlots(s);
            Screens.waitFor(() -> slots.findViewById(R.id.slots_list_rv) != null);
            RecyclerView list = slots.findViewById(R.id.slots_list_rv);
            Screens.waitFor(() -> list.getChildCount() > 3);
            // The header reads From then To; the route card puts each label before its stop; no empty notify button shows.
            List<String> texts = Screens.texts(slots);
            assertEquals(Arrays.asList("ITO", "Hauz Khas", "From", "ITO", "To", "Hauz Khas"), texts.subList(1, 7));
            assertTrue(slots.findViewById(R.id.pickup_location_tv).getHeight() > 0);
            assertEquals(View.GONE, slots.findViewById(R.id.notify_view).getVisibility());
            assertEquals("Notify me when a slot opens", ((TextView) slots.findViewById(R.id.notification_btn)).getText().toString());
            // Each slot reads its departure before "Reach by" and its arrival.
            int at = texts.indexOf("8:15 am");
            assertEquals(Arrays.asList("8:15 am", "Reach by", "8:45 am"), texts.subList(at, at + 3));
            View row = null;
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                TextView time = list.getChildAt(i).findViewById(R.id.time_tv);
                if (time != null && time.getText().toString().equals("8:15 am")) row = list.getChildAt(i);
            }
            Screens.touch(slots, row.findViewById(R.id.time_tv));
            TextView book = slots.findViewById(R.id.booking_book_button);
            Screens.waitFor(() -> book.isShown() && book.getText().toString().equals("Book ride for Rs 50"));
            Screens.touch(slots, book);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v3/booking/create")));
            Screens.waitFor(() -> shadowOf(s.app).peekNextStartedActivity() != null);
            assertEquals(BookingActivity.class.getName(), shadowOf(s.app).peekNextStartedActivity().getComponent().getClassName());
            Booking booked = HttpServiceGenerator.generate(s.app, BookingService.class).getActiveBookings().execute().body().bookings.get(0);
            assertEquals("ITO", booked.pickupName);
            assertEquals(50.0, booked.fare, 0);
        }
    }

    @Test
    public void thePricingSummaryReadsItsFareLine() throws Exception {
        try (Screens s = Screens.signedIn("9876511002")) {
            Activity summary = s.start(app.quarato.in.v3.part_payment.ui.PricingSummaryActivity.Companion.getIntent("T8-1", "S1", "S5", "PPR", s.app));
            Screens.waitFor(() -> Screens.texts(summary).contains("Know more"));
            Screens.picture(summary, "pricing_summary");
            List<String> texts = Screens.texts(summary);
            int fare = texts.indexOf("Ride fare, Kashmere Gate to Cyber City");
            assertEquals("Rs 100", texts.get(fare + 1));
            assertEquals(texts.indexOf("Terms") + 1, texts.indexOf("Know more"));
            assertTrue(texts.toString(), texts.contains("Pay Rs 100") && summary.findViewById(R.id.pay).getHeight() > 0);
            assertTrue(s.backend.log.toString().contains("trip_id=T8-1&pickup_stop_id=S1&drop_stop_id=S5"));
        }
    }

    @Test
    public void aPassIsPaidByTappingPay() throws Exception {
        try (Screens s = Screens.signedIn("9876511003")) {
            s.backend.creditWalletForTest("9876511003", 500);
            Activity pay = passPayment(s);
            Screens.picture(pay, "ppr_credits");
            List<String> texts = Screens.texts(pay);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Total payable", "Your credits cover this pass")));
            assertTrue(pay.findViewById(R.id.pass_price_details_total_value).getHeight() > 0);
            // Available credits, then the worded checkbox before the amount it takes off; the pass price is one row, label then value.
            assertTrue(texts.toString(), texts.indexOf("Available credits: \u20b9500") < texts.indexOf("Use my credits")
                    && texts.indexOf("Use my credits") < texts.indexOf("-\u20b9450"));
            View base = pay.findViewById(R.id.pass_price_details_base_component);
            assertTrue(sameRow(base.findViewById(R.id.price_component_label), base.findViewById(R.id.price_component_value)));
            // No email on file: the field asks for one under its label, and there is nothing to change.
            assertFalse(texts.contains("Change"));
            assertEquals("Email address", ((TextInputLayout) pay.findViewById(R.id.booking_payment_ppr_email_input_wrapper)).getHint().toString());
            Screens.touch(pay, pay.findViewById(R.id.booking_payment_ppr_make_payment));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly pass bought"));
        }
        try (Screens s = Screens.signedIn("9876511004")) {
            Activity pay = passPayment(s);
            Screens.picture(pay, "ppr_nocredits");
            assertTrue(pay.findViewById(R.id.payment_ppr_info_text).getHeight() > 0);
            // Without credits Pay offers the payment methods.
            Screens.touch(pay, pay.findViewById(R.id.booking_payment_ppr_make_payment));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bs_payment_methods_list) != null);
        }
    }

    @Test
    public void postPayRideOffersPayingTheRideOrAPassByTaps() throws Exception {
        try (Screens s = Screens.signedIn("9876511005")) {
            Booking booking = book(s, "S1", "S3");
            Activity screen = s.start(PostPayRideActivity.getStartIntent(s.app, booking.bookingId, "Kashmere Gate", "AIIMS", "Splash"));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/booking/payment_options")));
            Screens.settle(300);
            Screens.picture(screen, "post_pay_ride");
            // Each choice reads its heading, then its subtext.
            List<String> texts = Screens.texts(screen);
            assertEquals(Arrays.asList("Pay Rs 50 for this ride", "\u20b950", "Or buy a pass", "Rides from Rs 34.09"), texts.subList(texts.size() - 4, texts.size()));
            View primary = screen.findViewById(R.id.ppr_primary_action);
            Screens.touch(screen, primary);
            Screens.settle(100);
            Intent next = shadowOf(s.app).getNextStartedActivity();
            assertEquals(BookingPaymentActivity.class.getName(), next.getComponent().getClassName());
            Screens.touch(screen, screen.findViewById(R.id.ppr_secondary_action));
            Screens.settle(100);
            assertEquals(PostPaymentActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void checkoutLabelsTheAmountToPayAndShowsPriceOnlyWithADiscount() throws Exception {
        try (Screens s = Screens.signedIn("9876511006")) {
            // As the ride-credits recharge starts it, without a coupon.
            Activity checkout = s.start(new Intent(s.app, PaymentCheckoutActivity.class).putExtra("payableAmount", 200.0)
                    .putExtra("chargeableAmount", 200.0).putExtra("walletBalance", 0.0));
            Screens.settle(1000);
            Screens.picture(checkout, "checkout");
            List<String> texts = Screens.texts(checkout);
            assertFalse(texts.contains("Price"));
            assertEquals("₹200", texts.get(texts.indexOf("Amount to pay") + 1));
        }
    }

    @Test
    public void rescheduleListsItsSlotsAndBooksTheOnePickedByTaps() throws Exception {
        try (Screens s = Screens.signedIn("9876511007")) {
            BookingState.getInstance(s.app).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                    .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
            Booking booking = book(s, "S1", "S5");
            // The intent the cancel sheet's "Reschedule" builds.
            Activity screen = s.start(new Intent(s.app, RescheduleActivity.class).putExtra("key_booking", GsonFactory.getInstance().toJson(booking))
                    .putExtra("key_reschedule_reason_id", 1).putExtra("key_missed_belnoren", false)
                    .putExtra("From_Screen", "Post_Booking").putExtra("Cancel_Reason", "Change of plans"));
            fetchSlots(s);
            RecyclerView list = screen.findViewById(R.id.slots_list);
            Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            Screens.settle(300);
            Screens.picture(screen, "reschedule");
            assertEquals("Reschedule", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
            assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
            // A later slot picked by a finger is booked in the ride's place.
            Screens.touch(screen, list.getChildAt(1).findViewById(R.id.time_tv));
            View book = screen.findViewById(R.id.reschedule_active_container);
            Screens.waitFor(book::isShown);
            Screens.picture(screen, "reschedule_bar");
            // The bar's words are white on its teal.
            for (int id : new int[] {R.id.book_cta, R.id.book_sub_cta}) {
                TextView words = screen.findViewById(id);
                assertTrue(words.isShown() && words.getText().length() > 0);
                assertEquals(android.graphics.Color.WHITE, words.getCurrentTextColor());
            }
            // With a time picked, the words under "Book now" don't ask for a pick.
            assertEquals("You can pick another time before you book", ((TextView) screen.findViewById(R.id.book_sub_cta)).getText().toString());
            Screens.touch(screen, book);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.contains("\"rescheduleBookingId\":\"" + booking.bookingId)));
        }
    }

    @Test
    public void amazonPayCompletionSaysWhatItDoesThenShowsTheRefusal() throws Exception {
        try (Screens s = Screens.signedIn("9876511008")) {
            // The payment screen's charge, once the server's encrypted payload is in: Amazon Pay fires its completion intent with its answer.
            Activity pay = s.start(PaymentCompleteActivity.getPaymentCompletionIntent(s.app, "BOOKING_PAYMENT").putExtra("From_Screen", "Booking_Payment")
                    .putExtra("Key_Fare", 45.0));
            Method charge = PaymentCompleteActivity.class.getDeclaredMethod("startAmazonPayCharge", Map.class);
            charge.setAccessible(true);
            charge.invoke(pay, new HashMap<>(Map.of("payload", "p", "key", "k", "iv", "i")));
            Screens.waitFor(() -> shadowOf(s.app).peekNextStartedActivity() != null);
            Activity screen = s.start(shadowOf(s.app).getNextStartedActivity());
            Screens.picture(screen, "amazon_pay_completion");
            List<String> texts = Screens.texts(screen);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Finishing your Amazon Pay payment",
                    "Amazon Pay is confirming your payment. Please keep the app open.")));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Amazon Pay payment failed. Please try again."));
        }
    }

    @Test
    public void theCancelSheetShowsThePickedReasonBeforeItsActions() throws Exception {
        try (Screens s = Screens.signedIn("9876511009")) {
            Booking booking = book(s, "S1", "S3");
            Activity ride0 = s.start(PostBookingActivity.getStartIntent(s.app, false, booking, "Current_Booking"));
            BookingUiUtility.showCancelPopup(ride0, booking, "Post_Booking");
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reasons_list) != null
                    && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.reasons_list)).getChildCount() > 0);
            Dialog sheet = ShadowDialog.getLatestDialog();
            View decor = sheet.getWindow().getDecorView();
            RecyclerView reasons = sheet.findViewById(R.id.reasons_list);
            String reason = Screens.texts(reasons.getChildAt(0)).get(0);
            Screens.tap(reasons.getChildAt(0));
            Screens.waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.actions_list)).getChildCount() > 0);
            List<String> texts = Screens.texts(decor);
            int picked = texts.indexOf(reason);
            assertTrue(texts.toString(), picked >= 0 && picked < texts.indexOf("Cancel ride"));
        }
    }

    @Test
    public void savedPromosListInItsPullToRefreshAndARowOpensItsDetails() throws Exception {
        try (Screens s = Screens.signedIn("9876511010")) {
            Activity screen = s.start(new Intent(s.app, PromotionsActivity.class));
            ((EditText) screen.findViewById(R.id.enter_promo_edit_text)).setText("save20");
            Screens.touch(screen, screen.findViewById(R.id.enter_promo_apply_layout));
            Screens.waitFor(() -> Screens.texts(screen).contains("SAVE20"));
            java.util.ArrayList<View> tab = new java.util.ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(tab, "Saved coupons", View.FIND_VIEWS_WITH_TEXT);
            Screens.touch(screen, tab.get(0));
            Screens.settle(500);
            Screens.picture(screen, "saved_promos");
            RecyclerView list = screen.findViewById(R.id.saved_promos_recycler_view);
            assertEquals(screen.findViewById(R.id.saved_promos_swipe_layout), list.getParent());
            Screens.touch(screen, list.getChildAt(0).findViewById(R.id.title_tv));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aSoldOutSlotLooksGreyAndReadsBesideTheTealBookButton() throws Exception {
        try (Screens s = Screens.signedIn("9876511011")) {
            int grey = androidx.core.content.ContextCompat.getColor(s.app, R.color.text_disabled);
            int teal = androidx.core.content.ContextCompat.getColor(s.app, R.color.app_primary);
            // Thirty other riders take every seat of the first bus from Kashmere Gate to Cyber City.
            Slots route = s.route();
            TimeSlot full = route.getTimeSlotsList().get(0);
            fillBus(s, route, full);
            SlotsActivity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Booking_Flow_Type_Booking", "Search", true));
            fetchSlots(s);
            Screens.waitFor(() -> slots.findViewById(R.id.slots_list_rv) != null);
            RecyclerView list = slots.findViewById(R.id.slots_list_rv);
            View soldOut = greySoldOut(slots, list, "slots_sold_out");
            // A bookable slot's time is not grey.
            View open = row(list, null);
            assertFalse(((TextView) open.findViewById(R.id.time_tv)).getCurrentTextColor() == grey);
            // A finger on the sold-out slot opens no booking bar.
            View bar = slots.findViewById(R.id.booking_bottom_container);
            Screens.touch(slots, soldOut.findViewById(R.id.time_tv));
            Screens.settle(300);
            assertFalse(bar.isShown());
            // A bookable slot picked: the sold-out one stays grey above the teal Book button. (The coupon row shows only
            // for a free ride, which the stand-in never offers, so it stays hidden here.)
            Screens.touch(slots, open.findViewById(R.id.time_tv));
            TextView book = slots.findViewById(R.id.booking_book_button);
            Screens.waitFor(book::isShown);
            Screens.settle(300);
            Screens.picture(slots, "slots_sold_out_and_book");
            assertEquals(teal, Screens.fill(book));
            View still = row(list, "Sold Out");
            assertEquals(grey, ((TextView) still.findViewById(R.id.status_tv)).getCurrentTextColor());
            assertEquals(grey, ((TextView) still.findViewById(R.id.time_tv)).getCurrentTextColor());
            assertFalse(slots.findViewById(R.id.price_coupon_parent).isShown());
        }
    }

    @Test
    public void rescheduleGreysASoldOutSlot() throws Exception {
        try (Screens s = Screens.signedIn("9876511012")) {
            Slots route = s.route();
            fillBus(s, route, route.getTimeSlotsList().get(0));
            Booking booking = s.book(route, route.getTimeSlotsList().get(1));
            Activity screen = s.start(new Intent(s.app, RescheduleActivity.class).putExtra("key_booking", GsonFactory.getInstance().toJson(booking))
                    .putExtra("key_reschedule_reason_id", 1).putExtra("key_missed_belnoren", false)
                    .putExtra("From_Screen", "Post_Booking").putExtra("Cancel_Reason", "Change of plans"));
            fetchSlots(s);
            View soldOut = greySoldOut(screen, screen.findViewById(R.id.slots_list), "reschedule_sold_out");
            // A finger on it brings up no Book bar.
            Screens.touch(screen, soldOut.findViewById(R.id.time_tv));
            Screens.settle(300);
            assertFalse(screen.findViewById(R.id.reschedule_active_container).isShown());
        }
    }

    @Test
    public void thePaymentScreenBooksARideWithoutAPartFareAndFetchesItsMethodsOnce() throws Exception {
        try (Screens s = Screens.signedIn("9876511013")) {
            Slots route = s.route();
            // Opened as the slots screen opens it for an option with no part fare: the ride is booked straight away.
            s.start(paymentFromSlots(s, route, null));
            Screens.waitFor(() -> sent(s, "POST /v3/booking/create") == 1);
            // With a part fare it asks for the ways to pay, and coming back from another screen asks no more.
            org.robolectric.android.controller.ActivityController<BookingPaymentActivity> pay =
                    Robolectric.buildActivity(BookingPaymentActivity.class, paymentFromSlots(s, route, 50.0)).setup();
            Screens.waitFor(() -> sent(s, "/v1/ppr/payment_methods") == 1);
            pay.pause().stop().restart().resume();
            Screens.settle(1000);
            assertEquals(1, sent(s, "/v1/ppr/payment_methods"));
            assertEquals(1, sent(s, "POST /v3/booking/create"));
        }
    }

    @Test
    public void rideCreditsThatCoverTheCouponFareOfferPayNotAddFunds() throws Exception {
        try (Screens s = Screens.signedIn("9876511015")) {
            s.backend.creditWalletForTest("9876511015", 45);
            app.quarato.in.v2.models.promotions.Coupon coupon = new app.quarato.in.v2.models.promotions.Coupon();
            coupon.activeId = "C1";
            coupon.discountedFare = 40.0;
            // As the pricing summary passes on the part fare of Rs 50 and the slot's coupon, which brings it to Rs 40.
            Activity pay = s.start(paymentFromSlots(s, s.route(), 50.0).putExtra("Key_Coupon", GsonFactory.getInstance().toJson(coupon)));
            RecyclerView methods = pay.findViewById(R.id.abp_wallet_list);
            Screens.waitFor(() -> methods.findViewHolderForAdapterPosition(1) != null);
            Screens.touch(pay, methods.findViewHolderForAdapterPosition(1).itemView);
            Screens.settle(300);
            Screens.picture(pay, "ppr_coupon_credits");
            assertTrue(pay.findViewById(R.id.abp_make_payment).isShown());
            assertFalse(pay.findViewById(R.id.abp_add_funds).isShown());
        }
    }

    @Test
    public void thePricingSummaryOfARideOnAPassThatIsGoneStaysOpen() throws Exception {
        try (Screens s = Screens.signedIn("9876511014")) {
            // The stand-in finds no pass for the ride, so the summary comes back without data.
            Activity summary = s.start(app.quarato.in.v3.part_payment.ui.PricingSummaryActivity.Companion.getIntent("T8-1", "S1", "S5", "SUB_SURCHARGE", s.app));
            Screens.waitFor(() -> sent(s, "/v1/pricing_summary") == 1);
            Screens.settle(500);
            assertFalse(summary.isFinishing());
        }
    }

    /** The payment screen's intent as the slots screen builds it for the route's second slot, with the part fare it was given (none when null). */
    private static Intent paymentFromSlots(Screens s, Slots route, Double pprFare) {
        Intent intent = BookingPaymentActivity.getBookingPaymentIntent(s.app, 2, "Slots")
                .putExtra("key_slots", GsonFactory.getInstance().toJson(new app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult(route, null, null)))
                .putExtra("key_selected_slot", GsonFactory.getInstance().toJson(route.getTimeSlotsList().get(1)))
                .putExtra("key_slot_position", 1).putExtra("Key_Previous_Screen", "Slots");
        return pprFare == null ? intent : intent.putExtra("Key_PPR_Fare", pprFare);
    }

    /** How many requests the stand-in took that name this method and path. */
    private static long sent(Screens s, String request) {
        return s.backend.log.stream().filter(l -> l.contains(request)).count();
    }

    /** Waits for the sold-out row and pictures the screen; "Sold Out" and its time are grey and read at 4.5 or more. */
    private static View greySoldOut(Activity a, RecyclerView list, String picture) throws Exception {
        Screens.waitFor(() -> row(list, "Sold Out") != null);
        Screens.settle(300);
        Screens.picture(a, picture);
        View soldOut = row(list, "Sold Out");
        int grey = androidx.core.content.ContextCompat.getColor(a, R.color.text_disabled);
        TextView status = soldOut.findViewById(R.id.status_tv);
        assertEquals(grey, status.getCurrentTextColor());
        assertTrue("Sold Out reads at " + Screens.contrast(status), Screens.contrast(status) >= 4.5);
        assertEquals(grey, ((TextView) soldOut.findViewById(R.id.time_tv)).getCurrentTextColor());
        return soldOut;
    }

    /** Thirty other riders, each signed in through the stand-in, book a seat on the slot's bus until none is left; the rider signed in before is back
     * and searches from Kashmere Gate to Cyber City. */
    private static void fillBus(Screens s, Slots route, TimeSlot slot) throws Exception {
        app.quarato.in.v2.models.user.User user = app.quarato.in.v2.models.user.User.getInstance(s.app);
        String userId = user.getUserId(), sessionId = user.getSessionId();
        for (int i = 0; i < slot.trip.getSeatsAvailable(); i++) {
            app.quarato.in.v2.models.auth.CreatedUser other = s.logIn("98765200" + (10 + i));
            user.setUserId(other.userId);
            user.setSessionId(other.sessionId);
            s.book(route, slot);
        }
        user.setUserId(userId);
        user.setSessionId(sessionId);
        BookingState.getInstance(s.app).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
    }

    /** The slot row showing that status ("Sold Out"), or with null the first row showing none. */
    private static View row(RecyclerView list, String status) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.status_tv);
            if (tv == null) continue;
            if (status == null ? !tv.isShown() : tv.isShown() && status.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** A ride on the morning bus an hour from now, booked through the stand-in. */
    private static Booking book(Screens s, String from, String to) {
        RequestCreateBooking ride = new RequestCreateBooking();
        ride.tripId = "T8";
        ride.fromId = from;
        ride.toId = to;
        ride.boardingTime = System.currentTimeMillis() + 3_600_000L;
        return HttpServiceGenerator.generateReactive(s.app, BookingService.class).makeBooking(ride).toBlocking().first().body().getData();
    }

    /** The second view lies beside the first, on its line. */
    private static boolean sameRow(View first, View second) {
        int[] a = new int[2], b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        return b[0] > a[0] && Math.abs(a[1] + first.getHeight() / 2 - b[1] - second.getHeight() / 2) < first.getHeight() / 2;
    }


    /** The pass's payment details, opened from the pass's own screen as a rider buying it does. */
    private static Activity passPayment(Screens s) {
        Activity details = s.start(SubscriptionDetailsActivity.getDetailsIntent(s.app, "Subscription_Plans", "P7", null, "Drawer", "Pass_Flow_Explore_Plans", "Explore_Plans")
                .putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3").putExtra("Key_From_Name", "ITO").putExtra("Key_To_Name", "AIIMS"));
        Screens.waitFor(() -> details.findViewById(R.id.pd_make_payment_button).isShown());
        Screens.touch(details, details.findViewById(R.id.pd_make_payment_button));
        Screens.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity pay = s.start(shadowOf(details).getNextStartedActivity());
        Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/wallets/credits")));
        Screens.settle(300);
        return pay;
    }

    /** Runs the slots request the screen asked for, as the service it started does. */
    private static void fetchSlots(Screens s) {
        Intent next;
        while ((next = shadowOf(s.app).getNextStartedService()) != null) {
            if (next.getComponent() != null && GetSlotsIntentService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildIntentService(GetSlotsIntentService.class, next).create().handleIntent();
                return;
            }
        }
        throw new AssertionError("the slots were not asked for");
    }
}
