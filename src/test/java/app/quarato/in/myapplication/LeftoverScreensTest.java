package app.quarato.in.myapplication;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.PlacePickerActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.booking.PostBookingActivity;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.myapplication.search.data.PlaceDetails;
import app.quarato.in.myapplication.search.data.PlaceType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Screens mended after the first round, each seen from its caller at phone size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeftoverScreensTest {
    private static final String PHONE = "9876512001";

    @Test
    public void thePlacePickerShowsItsTitleAndItsActionCanBeTapped() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // As home check opens it for a home already on file.
            Activity picker = s.start(PlacePickerActivity.Companion.getActivityIntent(s.app, PlaceType.HOME,
                    new PlaceDetails(PlaceType.HOME, "ITO, Delhi", 28.6289, 77.2410), "Home_Check"));
            Screens.settle(300);
            Screens.picture(picker, "leftover_place_picker");
            assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).containsAll(List.of("Home location", "ITO, Delhi", "Save home location")));
            View save = picker.findViewById(R.id.bs_place_picker_action);
            int[] xy = new int[2];
            save.getLocationInWindow(xy);
            assertTrue(save.getHeight() > 0 && xy[1] + save.getHeight() <= picker.getResources().getDisplayMetrics().heightPixels);
            Screens.touch(picker, save);
            Screens.settle(100);
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void aRiderOnBoardSwipesToGetOffAndSeesTheRideComplete() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Booking booking = book(s, System.currentTimeMillis() + 2_000L);
            // The bus reaches the stop and the rider gets on, then opens the ride.
            Thread.sleep(Math.max(0, booking.bookingTime - System.currentTimeMillis()));
            PostBookingActivity ride = openRide(s);
            // Tracking finds the rider on board and asks to share their location first.
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
            tap(share.getWindow().getDecorView(), share.getButton(AlertDialog.BUTTON_NEGATIVE));
            View strip = ride.findViewById(R.id.pb_swipe_deboard_container);
            Screens.waitFor(() -> strip.isShown());
            Screens.reveal(strip);
            Screens.picture(ride, "leftover_ride_on_board");
            List<String> shown = Screens.texts(ride);
            assertTrue(shown.toString(), shown.containsAll(List.of("Swipe to get off the bus", "Your drop code")));
            // The first swipe says how getting off works; once read, the next swipe gets the rider off.
            swipe(ride, strip);
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.feature_info_cta) != null);
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDialog.getLatestDialog().findViewById(R.id.feature_info_cta));
            swipe(ride, strip);
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ride complete"));
        }
    }

    /** A finger's tap at the middle of a view in the given window. */
    private static void tap(View window, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(200);
    }

    /** A finger's swipe across the view, left edge to right edge of the screen, through the window. */
    private static void swipe(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float y = xy[1] + v.getHeight() / 2f, width = a.getResources().getDisplayMetrics().widthPixels;
        View window = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.05f, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, width * (0.05f + 0.09f * i), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, width * 0.95f, y, 0));
        Screens.settle(300);
    }

    private static Booking book(Screens s, long time) throws Exception {
        RequestCreateBooking request = new RequestCreateBooking();
        request.tripId = "T-test";
        request.fromId = "S1";
        request.toId = "S3";
        request.boardingTime = time;
        return HttpServiceGenerator.generate(s.app, BookingService.class).createBooking(request).execute().body().getData();
    }

    /** Opens the ride from its row in My rides, as a rider does to track it. */
    private static PostBookingActivity openRide(Screens s) {
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(s.app, new Configuration.Builder().build());
        }
        BookingHelper.deleteNonActiveBookings(s.app, null);
        MyBookingsActivity rides = s.start(new Intent(s.app, MyBookingsActivity.class));
        RecyclerView list = rides.findViewById(R.id.mb_current_list);
        View[] row = new View[1];
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains("Kashmere Gate")) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        return s.startNext();
    }
}
