package app.quarato.in.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.booking.NewUserActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.service.GetSlotsIntentService;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.RouteService;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlotsScratchTest {
    static void dialogPic(Dialog d, String name) throws Exception {
        View root = d.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File("target/screens/" + name + ".png"))) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void look() throws Exception {
        try (Screens s = Screens.signedIn("9876511020")) {
            Activity details = s.start(SubscriptionDetailsActivity.getDetailsIntent(s.app, "Subscription_Plans", "P7", null, "Drawer", "Pass_Flow_Explore_Plans", "Explore_Plans")
                    .putExtra("Key_From_Id", "S2").putExtra("Key_To_Id", "S3").putExtra("Key_From_Name", "ITO").putExtra("Key_To_Name", "AIIMS"));
            Screens.waitFor(() -> details.findViewById(R.id.pd_make_payment_button).isShown());
            Screens.touch(details, details.findViewById(R.id.pd_make_payment_button));
            Screens.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
            Activity pay = s.start(shadowOf(details).getNextStartedActivity());
            Screens.settle(1500);
            Screens.touch(pay, pay.findViewById(R.id.booking_payment_ppr_make_payment));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            Screens.settle(300);
            dialogPic(sheet, "scratch_pm_sheet");
            System.out.println("SHEET " + Screens.texts(sheet.getWindow().getDecorView()));
        }
        try (Screens s = Screens.signedIn("9876511021")) {
            BookingState.getInstance(s.app).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                    .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
            BookingState b = BookingState.getInstance(s.app);
            Slots route = HttpServiceGenerator.generateReactive(s.app, RouteService.class).getTimeSlots(b.getFromLat(), b.getFromLong(), b.getToLat(), b.getToLong(),
                    null, null, null, null, null, null, null, "Home", null, null).toBlocking().first().body().getData().routesList.get(0);
            String slots = GsonFactory.getInstance().toJson(new SlotsWithDirectionResult(route, null, null));
            String slot = GsonFactory.getInstance().toJson(route.getTimeSlotsList().get(0));
            Activity nu = s.start(new Intent(s.app, NewUserActivity.class).putExtra("key_slots", slots).putExtra("key_selected_slot", slot)
                    .putExtra("From_Screen", "Home").putExtra("key_slot_position", 0)
                    .putExtra("Key_Slot_Active_Cta", GsonFactory.getInstance().toJson(route.getTimeSlotsList().get(0).activeCta)));
            Screens.settle(1500);
            Screens.picture(nu, "scratch_new_user");
            System.out.println("NEWUSER " + Screens.texts(nu));
        }
        try (Screens s = Screens.signedIn("9876511022")) {
            BookingState.getInstance(s.app).setFromName("Pragati Maidan").setFromLat(28.6230).setFromLong(77.2440)
                    .setToName("Delhi Gate").setToLat(28.6400).setToLong(77.2400);
            SlotsActivity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Booking_Flow_Type_Booking", "Search", true));
            Intent next;
            while ((next = shadowOf(s.app).getNextStartedService()) != null) {
                if (next.getComponent() != null && GetSlotsIntentService.class.getName().equals(next.getComponent().getClassName())) {
                    Robolectric.buildIntentService(GetSlotsIntentService.class, next).create().handleIntent();
                    break;
                }
            }
            Screens.waitFor(() -> slots.findViewById(R.id.nr_text) != null);
            Screens.settle(300);
            Screens.picture(slots, "scratch_no_route");
            System.out.println("NOROUTE " + Screens.texts(slots));
        }
    }
}
