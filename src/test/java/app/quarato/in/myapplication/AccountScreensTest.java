package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.quarato.in.myapplication.auth.RegistrationActivity;
import app.quarato.in.myapplication.auth.UserRegistrationActivity;
import app.quarato.in.myapplication.auth.VerificationActivity;
import app.quarato.in.myapplication.profile.AddBusinessProfileActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.wallets.WalletActivity;
import app.quarato.in.myapplication.wallets.WalletManager;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestConfirmRegistration;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The account screens (registration, profile, refer earnings, OTP, wallets) as a user sees them at 360x640dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountScreensTest {
    private static final String PHONE = "9876500013";

    @Test
    public void registrationReadsInOrderReachesNextAndChangeDropsTheReferrer() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            User u = User.getInstance(s.app);
            u.setLoggedIn(false);
            u.getProfile().setName(null);
            User.update(s.app);
            String friendsCode = "REF" + s.logIn("9812345678").userId;
            Activity a = s.start(UserRegistrationActivity.getUserRegistrationIntent(s.app, PHONE, 0, UserRegistrationActivity.FLOW_TYPE_USER_REGISTRATION));
            Screens.settle(200);
            Screens.picture(a, "account_registration");
            assertAbove(a, R.id.frag_usr_reg1_title, R.id.frag_usr_reg1_sub_title);
            assertAbove(a, R.id.frag_usr_reg1_name_input, R.id.frag_usr_reg1_email_input);
            assertAbove(a, R.id.frag_usr_reg1_gender_label, R.id.frag_usr_reg1_gender_female);
            assertEquals("Full name", ((TextInputLayout) a.findViewById(R.id.frag_usr_reg1_name_input_wrapper)).getHint().toString());
            assertEquals("Email address", ((TextInputLayout) a.findViewById(R.id.frag_usr_reg1_email_input_wrapper)).getHint().toString());
            assertFalse(Screens.texts(a).toString(), Screens.texts(a).contains("Change"));

            Screens.touch(a, a.findViewById(R.id.frag_usr_reg1_have_referral_code));
            Screens.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Close and submit are told apart.
            assertNotEquals(colour((ImageView) dialog.findViewById(R.id.ref_code_close_button)), colour((ImageView) dialog.findViewById(R.id.ref_code_submit)));
            ((EditText) dialog.findViewById(R.id.ref_code_input)).setText(friendsCode);
            Screens.tap(dialog.findViewById(R.id.ref_code_submit_view));
            TextView referredBy = a.findViewById(R.id.frag_usr_reg1_referral_message);
            Screens.waitFor(() -> referredBy.isShown() && a.findViewById(R.id.frag_usr_reg1_change_referral_code).isShown());
            assertEquals("Referral code applied", ((TextView) dialog.findViewById(R.id.ref_code_success_message)).getText().toString());
            if (dialog.isShowing()) dialog.dismiss();
            Screens.settle(100);
            assertAbove(a, R.id.frag_usr_reg1_referral_message, R.id.frag_usr_reg1_referee_details);
            Screens.picture(a, "account_registration_referred");
            View change = a.findViewById(R.id.frag_usr_reg1_change_referral_code);
            Screens.reveal(change);
            Screens.touch(a, change);
            Screens.settle(100);
            List<String> after = Screens.texts(a);
            assertFalse(after.toString(), after.contains("A friend") || after.contains("Change") || after.contains("Referred by A friend"));
            assertTrue(after.toString(), after.contains("Have a referral code?"));

            ((EditText) a.findViewById(R.id.frag_usr_reg1_name_input)).setText("Asha");
            ((EditText) a.findViewById(R.id.frag_usr_reg1_email_input)).setText("asha@example.com");
            Screens.touch(a, a.findViewById(R.id.frag_usr_reg1_gender_female));
            Screens.settle(100);
            View next = a.findViewById(R.id.frag_usr_reg1_action);
            assertInWindow(a, next);
            Screens.touch(a, next);
            Screens.settle(300);
            assertEquals(1, ((ViewPager) a.findViewById(R.id.usr_reg_view_pager)).getCurrentItem());

            // The back button that a failed profile load shows (UserRegistrationActivity.showBackButton) lies in the window.
            View back = a.findViewById(R.id.usr_reg_back_button);
            assertEquals(View.GONE, back.getVisibility());
            back.setVisibility(View.VISIBLE);
            Screens.settle(50);
            assertInWindow(a, back);

            // The older registration screen, opened with the intent it builds, reads its "Have a referral code?" too.
            Activity older = s.start(RegistrationActivity.getRegistrationIntent(s.app, PHONE, "Asha", 0, 0));
            Screens.picture(older, "account_registration_older");
            assertTrue(Screens.contrast(older.findViewById(R.id.reg_enter_refer_code_view)) >= 4.5);

            // A returning user asked to confirm their details (VerificationActivity's intent) is welcomed by a sheet; its Got it reads as a button.
            Activity confirm = s.start(UserRegistrationActivity.getUserRegistrationIntent(s.app, PHONE, 0, UserRegistrationActivity.FLOW_TYPE_USER_DATA_CONFIRMATION));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lrubs_cta) != null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            Screens.settle(300);
            Screens.picture(confirm, sheet, "account_returning_user_sheet");
            assertTrue(Screens.readsAsButton(sheet.findViewById(R.id.lrubs_cta)));
            Screens.tap(sheet.findViewById(R.id.lrubs_cta));
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void referEarningsShowTheirCardAndFriendsOnceLoaded() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            User.getInstance(s.app).getFeatureAssistance().referralEarnings = false;
            signUpWithCode(s, "9812345670", "REF" + User.getInstance(s.app).getUserId());
            Activity refer = s.start(new Intent(s.app, ReferActivity.class));
            TextView value = refer.findViewById(R.id.refer_earnings_card_value);
            Screens.waitFor(value::isShown);
            Screens.picture(refer, "account_refer");
            assertTrue(((android.view.ViewGroup) refer.findViewById(R.id.scroll_view)).getChildCount() > 0);
            List<String> referTexts = Screens.texts(refer);
            assertEquals(referTexts.toString(), referTexts.indexOf("Your earnings") + 1, referTexts.indexOf(value.getText().toString()));
            Screens.touch(refer, refer.findViewById(R.id.refer_earnings_card));
            Screens.settle(100);
            Activity earnings = s.startNext();
            Screens.waitFor(() -> earnings.findViewById(R.id.re_scroll_view).isShown());
            Screens.settle(200);
            Screens.picture(earnings, "account_refer_earnings");
            List<String> texts = Screens.texts(earnings);
            assertTrue(texts.toString(), texts.contains("Total earned") && texts.contains("Friends signed up: 1") && texts.contains("Ravi"));
            assertTrue(earnings.findViewById(R.id.re_cards_list).getHeight() > 0);
            View card = ((androidx.recyclerview.widget.RecyclerView) earnings.findViewById(R.id.re_cards_list)).getChildAt(0);
            assertEquals(Color.WHITE, ((TextView) card.findViewById(R.id.irec_text)).getCurrentTextColor());
            assertFalse(earnings.findViewById(R.id.error_layout_parent).isShown());
            assertFalse(earnings.findViewById(R.id.loading_container).isShown());
            assertFalse(texts.toString(), texts.contains("Retry"));
        }
    }

    @Test
    public void profileScrollsToItsBusinessRowAndShowsNoBlanks() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            User.getInstance(s.app).getProfile().setGender("FEMALE");
            Activity a = s.start(new Intent(s.app, ProfileActivity.class).putExtra("edit", true));
            Screens.settle(200);
            Screens.picture(a, "account_profile_edit");
            for (int id : new int[] {R.id.connect_fb_button, R.id.textView, R.id.textView2, R.id.profile_home_time, R.id.profile_office_edit_time,
                    R.id.edit_profile_birthday, R.id.profile_picture, R.id.toolbar_logo}) {
                assertFalse(a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
            }
            assertAbove(a, R.id.profile_name, R.id.edit_profile_name);
            assertAbove(a, R.id.profile_gender_text, R.id.edit_profile_gender);
            assertEquals("Home address", ((TextInputLayout) a.findViewById(R.id.profile_home_text)).getHint().toString());
            assertEquals("Office address", ((TextInputLayout) a.findViewById(R.id.profile_office_text)).getHint().toString());
            for (int id : new int[] {R.id.radioButtonFemale, R.id.radioButtonMale, R.id.profile_gender_other}) {
                assertTrue(a.findViewById(id).getHeight() > 0);
            }
            View business = a.findViewById(R.id.business_profile_view);
            assertTrue(business.getHeight() > 0);
            Screens.reveal(business);
            Screens.picture(a, "account_profile_scrolled");
            Screens.touch(a, business);
            Screens.settle(100);
            assertEquals(AddBusinessProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

            // With a work email waiting to be verified, the row's pending icon asks to resend the email; its Dismiss reads on white and closes it.
            User.getInstance(s.app).getProfile().setBusinessEmails(new ArrayList<>(List.of(new BusinessProfileBean("asha@acme.example", "PENDING"))));
            Activity pending = s.start(new Intent(s.app, ProfileActivity.class));
            Screens.settle(200);
            Screens.dismissReadsAndCloses(pending, pending.findViewById(R.id.connected_account_edit_ib), "account_profile_resend_dialog");
        }
    }

    @Test
    public void otpMessageComesBeforeItsHintedInput() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            Activity a = s.start(new Intent(s.app, VerificationActivity.class).putExtra("phoneNumber", PHONE).putExtra("newUser", true)
                    .putExtra("newDevice", false).putExtra("Route_Id", 0));
            Screens.settle(200);
            Screens.picture(a, "account_otp");
            assertAbove(a, R.id.auth_text, R.id.auth_otp_input);
            assertEquals("OTP", ((EditText) a.findViewById(R.id.auth_otp_input)).getHint().toString());
        }
    }

    @Test
    public void rechargeAndBusinessAddLabelTheirFields() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Wallet paytm = new Wallet();
            paytm.type = "PAY_TM";
            paytm.name = "Paytm";
            paytm.active = true;
            paytm.balance = 40.0;
            WalletManager.setDefaults(paytm);
            Activity recharge = s.start(new Intent(s.app, WalletActivity.class).putExtra("wallet", paytm).putExtra("flow", "Drawer"));
            Screens.settle(300);
            Screens.picture(recharge, "account_recharge");
            assertEquals("Amount to add", ((EditText) recharge.findViewById(R.id.wallet_recharge_amount)).getHint().toString());
            List<String> texts = Screens.texts(recharge);
            int label = texts.indexOf("Balance");
            assertTrue(texts.toString(), label >= 0 && texts.get(label + 1).contains("40"));
            assertFalse(recharge.findViewById(R.id.activity_wallet_tabs).isShown());

            Activity add = s.start(AddBusinessProfileActivity.getActivityIntent(s.app));
            TextView email = add.findViewById(R.id.connected_accounts_auto_ct);
            email.setText("asha@acme.example");
            Screens.settle(200);
            Screens.picture(add, "account_business_add");
            TextInputLayout emailLabel = add.findViewById(R.id.email_float_label);
            assertEquals("Work email address", emailLabel.getHint().toString());
            // The typed email starts below the raised label (its top padding and 12sp caption).
            float labelBottom = emailLabel.getBoxCollapsedPaddingTop() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, add.getResources().getDisplayMetrics());
            assertTrue(email.getTotalPaddingTop() + " vs " + labelBottom, email.getTop() + email.getTotalPaddingTop() >= labelBottom);
            // A bad email, typed after a tap on the field, keeps its light fill under its label and draws a red line at its
            // bottom while the field keeps focus and after focus leaves; a good one draws the light line.
            int fill = drawnAt(email, 0.1f);
            Screens.tap(email);
            email.setText("asha@acme");
            Screens.tap(add.findViewById(R.id.add_account_btn));
            Screens.picture(add, "account_business_bad_email");
            assertTrue(Screens.texts(add).contains("Please enter a valid email address"));
            assertEquals(Integer.toHexString(fill), fill, drawnAt(email, 0.1f));
            for (boolean focused : new boolean[] {true, false}) {
                assertEquals(focused, email.hasFocus());
                int line = drawnAt(email, 1 - 1.5f * add.getResources().getDisplayMetrics().density / email.getHeight());
                assertTrue(Integer.toHexString(line), Color.red(line) > 200 && Color.green(line) < 100);
                email.clearFocus();
            }
            email.setText("asha@acme.example");
            Screens.tap(add.findViewById(R.id.add_account_btn));
            Screens.picture(add, "account_business_good_email");
            assertEquals(0xFF00ADB7, drawnAt(email, 1));
        }
    }

    /** A friend signs up by phone and OTP through the stand-in and registers with the code, as their app would. */
    private static void signUpWithCode(Screens s, String phone, String code) {
        CreatedUser friend = s.logIn(phone);
        User me = User.getInstance(s.app);
        String mine = me.getSessionId();
        me.setSessionId(friend.sessionId);
        RequestConfirmRegistration registration = new RequestConfirmRegistration();
        registration.name = "Ravi";
        registration.referId = code;
        HttpServiceGenerator.generateReactive(s.app, AuthService.class).confirmRegistration(registration).toBlocking().first();
        me.setSessionId(mine);
    }


    /** The colour drawn in the middle of the view's width at that part of its height (1, its last row). */
    private static int drawnAt(View v, float down) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return Screens.drawn(v).getPixel(xy[0] + v.getWidth() / 2, xy[1] + Math.min(v.getHeight() - 1, (int) (v.getHeight() * down)));
    }

    private static void assertAbove(Activity a, int upper, int lower) {
        int[] u = new int[2];
        int[] l = new int[2];
        a.findViewById(upper).getLocationInWindow(u);
        a.findViewById(lower).getLocationInWindow(l);
        assertTrue(a.getResources().getResourceEntryName(upper) + " above " + a.getResources().getResourceEntryName(lower) + ": " + u[1] + " vs " + l[1], u[1] < l[1]);
    }

    private static void assertInWindow(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        int height = a.getWindow().getDecorView().getHeight();
        assertTrue(v.isShown() && v.getHeight() > 0 && xy[1] >= 0 && xy[1] + v.getHeight() <= height);
    }

    private static int colour(ImageView v) {
        return ((GradientDrawable) v.getDrawable()).getColor().getDefaultColor();
    }
}
