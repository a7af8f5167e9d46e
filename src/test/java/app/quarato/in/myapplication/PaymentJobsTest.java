package app.quarato.in.myapplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.subscriptions.RequestPassPaymentMethods;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Passes, pass purchase, wallets and promo codes for a user signed in through the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    private static final String PHONE = "9876500001";
    private Screens s;
    private Application context;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn(PHONE);
        context = s.app;
        User.getInstance(context).getProfile().setEmail("asha@example.com");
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
    public void aGatewayPaymentThatIsNotCompletedBuysNoPass() {
        RequestPassPaymentMethods request = new RequestPassPaymentMethods();
        request.subscriptionId = "P30";
        ResponsePassPaymentMethod methods = HttpServiceGenerator.generateReactive(context, SubscriptionService.class)
                .getPassPaymentMethods("/v5/subPlan/buySubscriptionPaymentMethods", request).toBlocking().first().body().getData();
        Intent intent = new Intent(context, PaymentDetailsActivity.class).putExtra("Source", "Subscription_Details")
                .putExtra("Key_Fare", 1500.0).putExtra("Key_Subscription_Id", "P30").putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3")
                .putExtra("Response_Payment_Method", GsonFactory.getInstance().toJson(methods));
        Activity screen = s.start(intent);
        screen.findViewById(R.id.booking_payment_ppr_make_payment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.bs_payment_methods_list);
        idle();
        clickFirstClickable(list.findViewHolderForAdapterPosition(0).itemView);
        Screens.waitFor(() -> context.getString(R.string.payment_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void anEnteredPromoCodeIsAddedAndListedInSavedPromos() {
        Activity screen = s.start(new Intent(context, PromotionsActivity.class));
        ((EditText) screen.findViewById(R.id.enter_promo_edit_text)).setText("save20");
        screen.findViewById(R.id.enter_promo_apply_layout).performClick();
        Screens.waitFor(() -> Screens.texts(screen).contains("SAVE20"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
