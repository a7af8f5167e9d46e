package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import backend.StandInBackend;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the manifest's launcher under Robolectric with MyApplication and the stand-in backend,
 * follows each activity the app starts and prints what each screen shows.
 * `mvn -B -ntp test -Dtest=AppStartTest` runs both paths: logged out, and logged in through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInBackend backend;
    private static final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    @Test
    public void loggedOutTheAppGoesFromSplashToLogin() {
        User.reset(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Map<String, Consumer<Activity>> steps = new HashMap<>();
        steps.put("OnBoardingActivity", a -> click(a, "ob_skip_button"));
        steps.put("CitySelectionActivity", a -> {
            RecyclerView list = a.findViewById(id(a, "bs_city_selection_list"));
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            settle(a, 2000);
            click(a, "city_selection_action_button");
        });
        List<String> screens = journey(steps);
        assertTrue(screens.toString(), screens.contains("OnBoardingActivity"));
        assertEquals(LoginActivity.class.getSimpleName(), screens.get(screens.size() - 1));
    }

    @Test
    public void loggedInTheAppGoesFromSplashToHome() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        AuthService auth = HttpServiceGenerator.generateReactive(RuntimeEnvironment.getApplication(), AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup("9876543210", false, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = "9876543210";
        verify.otp = backend.otpFor("9876543210");
        CreatedUser created = auth.verifyLogin(verify).toBlocking().first().body().getData();
        User user = User.getInstance(RuntimeEnvironment.getApplication());
        user.setUserId(created.userId);
        user.setSessionId(created.sessionId);
        user.setLoggedIn(true);
        user.getProfile().setName("Asha");
        User.update(RuntimeEnvironment.getApplication());
        List<String> screens = journey(new HashMap<>());
        assertEquals(BookingActivity.class.getSimpleName(), screens.get(screens.size() - 1));
        assertTrue(shown.toString(), shown.contains("Morning"));
    }

    private List<String> journey(Map<String, Consumer<Activity>> steps) {
        List<String> screens = new ArrayList<>();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null && screens.size() < 10) {
            Activity activity = start(intent);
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

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the app starts another activity, or until the time is up. */
    private static Intent settle(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void click(Activity activity, String idName) {
        activity.findViewById(id(activity, idName)).performClick();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
            System.out.println((view instanceof Button ? "   [" : "   ") + ((TextView) view).getText()
                    + (view instanceof Button ? "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
