package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.autobooking.helpers.SelectSlotFlowHelper;
import app.quarato.in.myapplication.autobooking.selectslot.SelectSlotActivity;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.myapplication.subscriptions.ActiveBenefitsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionsDeleteActivity;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The pass and auto-booking screens as a user sees them at phone size, reached from their callers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PassScreensTest {
    private static final String PHONE = "9876500181";

    @Test
    public void passDetailFromExploreShowsPriceRidesAndRulesAndBuyLeadsToPayment() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Activity detail = openWeeklyPass(s);
            List<String> texts = Screens.texts(detail);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Price", "Rs 450", "Rides", "10 rides", "Terms and conditions")));
            assertTrue(texts.indexOf("Price") < texts.indexOf("Rs 450") && texts.indexOf("Rides") < texts.indexOf("10 rides"));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("The pass is valid for 7 days")));
            assertTrue(detail.findViewById(R.id.view_recycler_view_wrap).getHeight() > 0);
            View buy = detail.findViewById(R.id.make_payment_button);
            assertTrue(Screens.texts(buy).contains(detail.getString(R.string.pass_detail_buy)));
            Screens.touch(detail, buy);
            Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals(PaymentDetailsActivity.class.getName(), shadowOf(detail).peekNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePassExplainerStaysOpenWhenTheScreenTurns() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            ExplorePassesBinder binder = new ExplorePassesBinder("Home", "Home", "Kashmere Gate", "Cyber City", "S1", "S5",
                    null, null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
            // A first pass: explore opens with the explainer sheet over it.
            ActivityController<ExplorePassActivity> c = Robolectric.buildActivity(ExplorePassActivity.class,
                    new Intent(s.app, ExplorePassActivity.class).putExtra(ExplorePassActivity.BINDER, binder)).setup();
            Screens.waitFor(() -> sheetTexts(c.get()).contains("Can I get a refund?"));
            c.recreate();
            Screens.settle(300);
            assertTrue(sheetTexts(c.get()).toString(), sheetTexts(c.get()).contains("Can I get a refund?"));
            c.pause().stop().destroy();
        }
    }

    @Test
    public void postPaymentSetsTheFareAndListsThePasses() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Booking booking = s.book(s.route(), s.route().getTimeSlotsList().get(0));
            Activity post = s.start(PostPaymentActivity.getPostPaymentIntent(s.app, "{\"pendingActions\":[\"BOOKING_PAYMENT\"],\"bookingId\":\""
                    + booking.bookingId + "\",\"fromName\":\"Kashmere Gate\",\"toName\":\"Cyber City\"}", "Splash", "Splash"));
            RecyclerView passes = post.findViewById(R.id.post_pay_pass_list);
            Screens.waitFor(() -> passes.getAdapter() != null);
            Screens.picture(post, "post_payment");
            assertEquals(2, passes.getAdapter().getItemCount());
            assertTrue(passes.getHeight() > 0);
            View pay = post.findViewById(R.id.post_pay_ppr_card);
            assertTrue(pay.getHeight() > 0);
            Screens.touch(post, pay);
            Screens.settle(100);
            Intent next = shadowOf(post).getNextStartedActivity();
            assertEquals(PaymentDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(100.0, next.getDoubleExtra("Key_Fare", 0), 0.001);
        }
    }

    @Test
    public void theActiveBenefitsCardOfAPassWithBenefitsOpens() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 600);
            String pass = Screens.buyWeeklyPass(s, 550, 1);
            Activity details = s.start(SubscriptionDetailsActivity.getDetailsIntent(s.app, "Screen_User_Subscription_Plans", pass, null, "Drawer",
                    "Pass_Flow_User_Plans", "Renew_Pass").putExtra("Key_Subscription_Plan_Id", "P7").putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3"));
            Screens.waitFor(() -> details.findViewById(R.id.acb_container) != null);
            Screens.settle(300);
            View card = details.findViewById(R.id.acb_container);
            Screens.reveal(card);
            Screens.picture(details, "subscription_details_benefits");
            assertTrue(card.getHeight() > 0);
            Screens.touch(details, card);
            Screens.settle(100);
            assertEquals(ActiveBenefitsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aHeldPassRenewedFromItsDetailsGrowsAndNoSecondPassIsBought() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 900);
            String pass = Screens.buyWeeklyPass(s, 450);
            Activity mine = s.start(SubscriptionsActivity.getSubscriptionsIntent(s.app, "Drawer", "SideBar"));
            RecyclerView list = mine.findViewById(R.id.as_recycler_view);
            Screens.waitFor(() -> list.getChildCount() == 1);
            // Its price, and no same price struck through above it.
            assertEquals(1, Collections.frequency(Screens.texts(mine), "Rs 450"));
            Screens.tap(list.getChildAt(0));
            Activity details = s.next(mine);
            View renew = details.findViewById(R.id.pd_renew_layout);
            Screens.waitFor(renew::isShown);
            Screens.tap(renew);
            Activity detail = weeklyPass(s, s.next(details));
            Screens.picture(detail, "pass_renewal_from_details");
            assertFalse(detail.findViewById(R.id.make_payment_button).isShown());
            Screens.tap(detail.findViewById(R.id.renew_layout));
            Activity pay = s.next(detail);
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/wallets/credits")));
            Screens.settle(300);
            Screens.tap(pay.findViewById(R.id.booking_payment_ppr_make_payment));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly pass renewed"));

            Activity after = s.start(SubscriptionsActivity.getSubscriptionsIntent(s.app, "Drawer", "SideBar"));
            RecyclerView held = after.findViewById(R.id.as_recycler_view);
            Screens.waitFor(() -> held.getChildCount() > 0);
            assertEquals(1, held.getAdapter().getItemCount());
            assertTrue(Screens.texts(after).toString(), Screens.texts(after).contains("20 of 20 rides left"));
            // My Pass's card reads the pass's own rides and the day it runs till, not the plan's.
            Activity myPass = s.start(MyPassActivity.Companion.intent(s.app, new MyPassBinder()));
            Screens.waitFor(() -> Screens.texts(myPass).contains("Weekly pass"));
            Screens.picture(myPass, "my_pass_renewed");
            String till = new SimpleDateFormat("d MMM", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 14 * 86_400_000L));
            assertTrue(Screens.texts(myPass).toString(), Screens.texts(myPass).contains("20 rides till " + till));
            assertEquals(13, HttpServiceGenerator.generateReactive(s.app, SubscriptionService.class).getMySubscriptionDetails(pass).toBlocking().first().body().getData().daysLeft);
        }
    }

    @Test
    public void autoBookingIntroThenSetUpStepsThenEditReadInOrderAndScroll() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.creditWalletForTest(PHONE, 799);
            AutoBookingActivity setup = s.start(AutoBookingActivity.getInstance(s.app, "Drawer"));
            Screens.waitFor(() -> setup.findViewById(R.id.ab_intro_buy_button) != null);
            Screens.settle(300);
            assertNotNull(((ImageView) setup.findViewById(R.id.ab_intro_not_interested_button_icon)).getDrawable());
            View buy = setup.findViewById(R.id.ab_intro_buy_button);
            Screens.touch(setup, buy);
            Screens.waitFor(() -> setup.findViewById(R.id.ab_session_card_action_button) != null);
            Screens.settle(1000);
            Screens.picture(setup, "auto_booking_step");
            View step = setup.findViewById(R.id.ab_session_content_container).getRootView().findViewById(R.id.ab_session_title);
            View stepRoot = (View) setup.findViewById(R.id.ab_session_content_container).getParent().getParent();
            assertNotNull(stepRoot.getBackground());
            assertTrue(stepRoot.isClickable());
            assertFalse(setup.findViewById(R.id.ab_session_success_layout).isShown());
            assertTrue(step.isShown());
            // The step screen covers the intro below it: opaque, catching taps, over the whole container.
            View container = setup.findViewById(R.id.auto_booking_fragment_container);
            assertEquals(container.getHeight(), stepRoot.getHeight());

            Screens.touch(setup, setup.findViewById(R.id.ab_session_card_action_button));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/autobooking/buy")));
            // The morning step's success bar shows its words once the step succeeds.
            Screens.waitFor(() -> Screens.texts(setup).contains("Morning rides set up"));
            assertTrue(Screens.texts(setup).toString(), Screens.texts(setup).stream().anyMatch(t -> t.startsWith("Paid Rs 799 from your ride credits")));
            // Then the evening step; setting it up too ends the set-up ("Auto booking is on"), its "Okay" a button a finger taps.
            Screens.waitFor(() -> Screens.texts(setup).contains("Evening Ride"));
            Screens.touch(setup, setup.findViewById(R.id.ab_session_card_action_button));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fullscreen_light_action) != null);
            android.app.Dialog end = ShadowDialog.getLatestDialog();
            Screens.picture(setup, end, "auto_booking_on");
            assertTrue(Screens.readsAsButton(end.findViewById(R.id.dialog_fullscreen_light_action)));
            Screens.tap(end.findViewById(R.id.dialog_fullscreen_light_action));

            AutoBookingActivity edit = s.start(AutoBookingActivity.getInstance(s.app, "Drawer"));
            Screens.waitFor(() -> edit.findViewById(R.id.eab_main_container) != null && Screens.texts(edit).contains("Cyber City"));
            Screens.settle(300);
            Screens.picture(edit, "auto_booking_edit");
            View morning = edit.findViewById(R.id.eab_morning_card), evening = edit.findViewById(R.id.eab_evening_card);
            assertTrue(morning.getHeight() > 0);
            assertTrue(morning.getBottom() <= evening.getTop());
            assertTrue(edit.findViewById(R.id.eab_main_container).getParent() instanceof androidx.core.widget.NestedScrollView);
            assertFalse(edit.findViewById(R.id.eab_error).isShown());
            assertFalse(edit.findViewById(R.id.eab_renew_container).isShown());
            assertFalse(Screens.texts(edit).contains(edit.getString(R.string.ab_renew_now)));
            assertSame(edit.findViewById(R.id.eab_renew_container), edit.findViewById(R.id.eab_button).getParent());
            List<String> texts = Screens.texts(edit);
            assertTrue(texts.indexOf("Morning ride") < texts.indexOf("Evening ride"));
            assertTrue(texts.indexOf(edit.getString(R.string.ab_expires_in)) == texts.indexOf("Auto booking") + 1);
            // The morning card's "change stops" opens the stop list: each stop row is a finger's height.
            Screens.tap(morning.findViewById(R.id.eab_change_stops));
            Activity stops = s.start(s.opened(app.quarato.in.myapplication.autobooking.selectslot.SelectSlotActivity.class));
            Screens.waitFor(() -> Screens.texts(stops).containsAll(List.of("Kashmere Gate", "ITO")));
            Screens.picture(stops, "auto_booking_select_stop");
            RecyclerView rows = stops.findViewById(R.id.select_slot_list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (row.findViewById(R.id.stop_slot_title) != null) assertTrue(row.getHeight() >= 48 * stops.getResources().getDisplayMetrics().density);
            }
            // Switching the morning ride off asks first: "Keep it on" and the red "Turn off" read as buttons a finger taps.
            Screens.tap(morning.findViewById(R.id.eab_toggle));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            Screens.picture(edit, ask, "auto_booking_turn_off");
            TextView keep = ask.findViewById(R.id.dialog_round_corner_negative_button), off = ask.findViewById(R.id.dialog_round_corner_positive_button);
            assertEquals(List.of("Turn off this ride?", "Keep it on", "Turn off"), List.of(Screens.texts(ask.getWindow().getDecorView()).get(0), keep.getText().toString(), off.getText().toString()));
            assertEquals(edit.getColor(R.color.radical_red), off.getCurrentTextColor());
            assertTrue(Screens.readsAsButton(keep) && Screens.readsAsButton(off));
            Screens.tap(keep);
            assertFalse(ask.isShowing());

            // Renewing: refused while the credits fall short, charged once they cover it. The renew section shows only in the
            // auto-booking's last week, so its button is clicked as its listener (set whether shown or not) takes it.
            edit.findViewById(R.id.eab_button).performClick(); // not a tap: the code hides the renew section until the last week
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/autobooking/renew")));
            Screens.settle(300);
            assertFalse(edit.findViewById(R.id.eab_renew_success_dialog).isShown());
            s.backend.creditWalletForTest(PHONE, 799);
            edit.findViewById(R.id.eab_button).performClick(); // not a tap: as above, the section stays hidden
            View done = edit.findViewById(R.id.eab_renew_success_dialog);
            Screens.waitFor(() -> done.getVisibility() == View.VISIBLE);
            assertEquals("Auto-booking renewed", ((TextView) done.findViewById(R.id.dsf_title)).getText().toString());
            // The overlay shows its tick and is closed by its "Okay".
            Screens.picture(edit, "auto_booking_renewed");
            TextView okay = done.findViewById(R.id.dsf_button);
            assertTrue(Screens.readsAsButton(okay));
            assertNotNull(((ImageView) done.findViewById(R.id.dsf_tick)).getDrawable());
            Screens.tap(Screens.withText(edit, "Okay"));
            assertEquals(View.GONE, done.getVisibility());
            assertEquals(0.0, HttpServiceGenerator.generateReactive(s.app, PaymentService.class).getCreditsForWallet("BELNOREN_WALLET")
                    .toBlocking().first().body().getData().balance, 0);
        }
    }

    @Test
    public void myPassListsInItsPullToRefreshAndRefundReadsLabelBeforeAmount() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Activity subs = s.start(SubscriptionsActivity.getSubscriptionsIntent(s.app, "Drawer", "SideBar"));
            Screens.settle(500);
            assertSame(subs.findViewById(R.id.as_swipe_layout), subs.findViewById(R.id.as_recycler_view).getParent());
            assertTrue(subs.findViewById(R.id.as_recycler_view).getHeight() > 0);

            Activity refund = s.start(new Intent(s.app, SubscriptionsDeleteActivity.class).putExtra("key_cancel_reason", "{\"id\":\"1\",\"title\":\"Not using it\"}")
                    .putExtra("key_refund_additional_info", "{\"header\":\"Refund details\",\"cta\":\"Discontinue\",\"subscriptionRefundSplitMoneyList\":"
                            + "[{\"key\":\"Unused rides\",\"value\":\"Rs 400\",\"color\":\"#333333\"},{\"key\":\"Refund\",\"value\":\"Rs 500\",\"color\":\"#333333\"}],\"footerList\":[]}")
                    .putExtra("Key_Subscription_Price", 1500.0).putExtra("Key_Rides_Left", 20));
            Screens.picture(refund, "refund");
            List<String> texts = Screens.texts(refund);
            assertTrue(texts.toString(), texts.indexOf("Unused rides") < texts.indexOf("Rs 400") && texts.indexOf("Refund") < texts.indexOf("Rs 500"));
            assertTrue(refund.findViewById(R.id.sd_discontinue).isShown());
        }
    }

    @Test
    public void aChangeOfStopsAndTimeTheServerRefusesLeavesTheTimesToPickAgain() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // The auto-booking being changed has ended on the server, which holds none for this rider.
            Activity change = s.start(new Intent(s.app, SelectSlotActivity.class).putExtra(SelectSlotActivity.ARG_FROM_LOCATION, "S1")
                    .putExtra(SelectSlotActivity.ARG_TO_LOCATION, "S5").putExtra(SelectSlotActivity.ARG_TIME_WINDOW, "TW8")
                    .putExtra(SelectSlotActivity.ARG_FLOW_TYPE, SelectSlotFlowHelper.FlowType.STOP_AND_TIME.typeNo).putExtra(SelectSlotActivity.ARG_TITLE, "Morning ride")
                    .putExtra(SelectSlotActivity.ARG_AB_PASS_ID, "AB-ended").putExtra(SelectSlotActivity.ARG_IS_MORNING, true)
                    .putExtra(SelectSlotActivity.ARG_FROM_LOCATION_NAME, "Kashmere Gate").putExtra(SelectSlotActivity.ARG_TO_LOCATION_NAME, "Cyber City"));
            RecyclerView rows = change.findViewById(R.id.select_slot_list);
            for (String stop : List.of("Kashmere Gate", "Cyber City")) {
                Screens.waitFor(() -> rows.isShown() && Screens.rowWithText(rows, stop) != null);
                Screens.tap(Screens.rowWithText(rows, stop));
                Screens.tap(change.findViewById(R.id.select_slot_next));
            }
            View[] time = new View[1];
            Screens.waitFor(() -> rows.isShown() && (time[0] = firstWith(rows, R.id.time_slot_text)) != null);
            Screens.tap(time[0]);
            Screens.tap(change.findViewById(R.id.select_slot_done));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/autobooking/update")));
            Screens.waitFor(() -> "No auto-booking set up yet".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            // The times show again to pick from, not the loading screen.
            assertFalse(change.findViewById(R.id.select_slot_loading).isShown());
            assertTrue(rows.isShown());
        }
    }

    /** The texts the activity's open bottom sheets show. */
    private static List<String> sheetTexts(androidx.fragment.app.FragmentActivity a) {
        List<String> texts = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                texts.addAll(Screens.texts(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }

    private static View firstWith(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static Activity openWeeklyPass(Screens s) {
        ExplorePassesBinder binder = new ExplorePassesBinder("Home", "Home", "Kashmere Gate", "Cyber City", "S1", "S5",
                null, null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
        Activity explore = s.start(new Intent(s.app, ExplorePassActivity.class).putExtra(ExplorePassActivity.BINDER, binder));
        Activity detail = weeklyPass(s, explore);
        // Each card reads its own price a ride, with no regular fare a ride beside it that is not struck.
        assertFalse(Screens.texts(explore).toString(), Screens.texts(explore).contains("Rs 100 a ride"));
        return detail;
    }

    /** The weekly pass's detail, opened by a tap on its card in explore. */
    private static Activity weeklyPass(Screens s, Activity explore) {
        Screens.waitFor(() -> Screens.texts(explore).contains("Weekly pass"));
        Screens.settle(300);
        ArrayList<View> found = new ArrayList<>();
        explore.getWindow().getDecorView().findViewsWithText(found, "Weekly pass", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.isClickable()) row = (View) row.getParent();
        Screens.touch(explore, row);
        Screens.settle(100);
        Activity detail = s.start(shadowOf(explore).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(detail).contains("Rs 450"));
        Screens.settle(300);
        return detail;
    }

}
