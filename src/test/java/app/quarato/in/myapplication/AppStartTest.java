package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.auth.select_city.view.CitySelectionActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.v2.models.timeslots.Slots;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the manifest's launcher under Robolectric with MyApplication and the stand-in backend,
 * follows each activity the app starts and prints what each screen shows.
 * `mvn -B -ntp test -Dtest=AppStartTest` runs both paths: logged out, and logged in through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private static final List<String> shown = new ArrayList<>();

    @Test
    public void loggedOutTheAppGoesFromSplashToLogin() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Map<String, Consumer<Activity>> steps = new HashMap<>();
            steps.put("OnBoardingActivity", a -> click(a, "ob_skip_button"));
            steps.put("CitySelectionActivity", a -> {
                RecyclerView list = a.findViewById(id(a, "bs_city_selection_list"));
                Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
                settle(a, 2000);
                click(a, "city_selection_action_button");
            });
            List<String> screens = journey(s, steps);
            assertTrue(screens.toString(), screens.contains("OnBoardingActivity"));
            assertEquals(LoginActivity.class.getSimpleName(), screens.get(screens.size() - 1));
        }
    }

    @Test
    public void aCityPickedAfterTheScreenTurnsLeadsOnFromTheTurnedScreen() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            ActivityController<CitySelectionActivity> c = Robolectric.buildActivity(CitySelectionActivity.class,
                    CitySelectionActivity.Companion.getStartIntent(s.app, "User_On_Boarding")).setup();
            Activity first = c.get();
            c.recreate();
            Activity turned = c.get();
            RecyclerView list = turned.findViewById(id(turned, "bs_city_selection_list"));
            Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
            Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
            settle(turned, 2000);
            click(turned, "city_selection_action_button");
            Screens.waitFor(() -> first.isFinishing() || turned.isFinishing());
            assertTrue(turned.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            c.pause().stop().destroy();
        }
    }

    @Test
    public void loggedInTheAppGoesFromSplashToHome() throws Exception {
        try (Screens s = Screens.signedIn("9876543210")) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
            List<String> screens = journey(s, new HashMap<>());
            assertEquals(BookingActivity.class.getSimpleName(), screens.get(screens.size() - 1));
            assertTrue(shown.toString(), shown.contains("Morning"));
        }
    }

    @Test
    public void aRideToRateAsksForItsRatingWhenTheLocationComesLast() throws Exception {
        try (Screens s = Screens.signedIn("9876500161")) {
            Slots route = s.route();
            s.backend.endRideForTest("9876500161", s.book(route, route.getTimeSlotsList().get(0)).bookingId);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
            s.start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            Screens.waitFor(() -> s.backend.log.toString().contains("GET /v1/booking/pending_actions"));
            Screens.settle(1000);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(28.6675);
            here.setLongitude(77.2282);
            here.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(popup.getWindow().getDecorView()).toString(), Screens.texts(popup.getWindow().getDecorView()).contains("Rate your ride"));
        }
    }

    private List<String> journey(Screens s, Map<String, Consumer<Activity>> steps) {
        List<String> screens = new ArrayList<>();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null && screens.size() < 10) {
            Activity activity = s.start(intent);
            screens.add(activity.getClass().getSimpleName());
            intent = settle(activity, 8000);
            print(activity);
            Consumer<Activity> step = steps.get(activity.getClass().getSimpleName());
            if (intent == null && step != null) {
                step.accept(activity);
                intent = settle(activity, 8000);
            }
        }
        return screens;
    }

    /** Runs the main looper until the app starts another activity, or until the time is up. */
    private static Intent settle(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screens.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void click(Activity activity, String idName) {
        Screens.tap(activity.findViewById(id(activity, idName)));
    }


    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity)) {
            shown.add(text);
            System.out.println("   " + text);
        }
    }
}
