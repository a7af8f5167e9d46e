package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.RouteService;
import backend.StandInBackend;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.Arrays;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.models.subscriptions.RequestBuySubscription;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives screens under Robolectric for the job tests: the stand-in backend, a signed-in user, started screens. */
public class Screens implements AutoCloseable {
    public final StandInBackend backend;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    private Screens() throws Exception {
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
        User.reset(app);
    }

    /** The stand-in up and no user stored. */
    public static Screens loggedOut() throws Exception {
        return new Screens();
    }

    /** The stand-in up and a user signed in by phone and OTP through it, as the login screens do. */
    public static Screens signedIn(String phone) throws Exception {
        Screens s = new Screens();
        CreatedUser created = s.logIn(phone);
        User user = User.getInstance(s.app);
        user.setUserId(created.userId);
        user.setSessionId(created.sessionId);
        user.setLoggedIn(true);
        user.getProfile().setPhone(phone);
        user.getProfile().setName("Asha");
        User.update(s.app);
        return s;
    }

    /** Logs the phone in by OTP through the stand-in, as the login screens do, without storing the user in the app. */
    public CreatedUser logIn(String phone) {
        AuthService auth = HttpServiceGenerator.generateReactive(app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup(phone, false, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = phone;
        verify.otp = backend.otpFor(phone);
        return auth.verifyLogin(verify).toBlocking().first().body().getData();
    }

    /** The stand-in's route from Kashmere Gate to Cyber City with its time slots, as the slots screen fetches it. */
    public Slots route() {
        return HttpServiceGenerator.generateReactive(app, RouteService.class).getTimeSlots(28.6675, 77.2282, 28.4950, 77.0890,
                null, null, null, null, null, null, null, "Home", null, null).toBlocking().first().body().getData().routesList.get(0);
    }

    /** The route's slot booked through the stand-in, with the request the slots screen sends. */
    public Booking book(Slots route, TimeSlot slot) throws Exception {
        RequestCreateBooking request = new RequestCreateBooking();
        request.fromId = route.getFromLocation().id;
        request.toId = route.getToLocation().id;
        request.tripId = slot.trip.tripId;
        request.boardingTime = slot.trip.time;
        return HttpServiceGenerator.generate(app, BookingService.class).createBooking(request).execute().body().getData();
    }

    /** Starts the activity the intent names, through create, start, resume. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            started.add(c);
            return (T) c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start, started. */
    public <T extends Activity> T startNext() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity was started", next != null);
        return start(next);
    }

    /** The screen the activity asked to start, once it did, started. */
    public <T extends Activity> T next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The screen of that type the app asked to start (waiting for it), passing over others it started before. */
    public Intent opened(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper and waits for background calls until done holds (40 s at most: a ride's tracking polls every 30 s). */
    public static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 40_000L; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            settle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts each enqueued job whose delay has passed, as a phone's job scheduler does: Robolectric's runs none. */
    public static void runDueWork() {
        WorkManagerImpl work = WorkManagerImpl.getInstance();
        Thread due = new Thread(() -> {
            for (WorkSpec job : work.getWorkDatabase().workSpecDao().getScheduledWork()) {
                if (job.calculateNextRunTime() <= System.currentTimeMillis()) work.startWork(job.id);
            }
        });
        due.start();
        try {
            due.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of the view, through the window: it reaches the view only where the screen shows it. */
    public static void touch(Activity a, View v) {
        touch(a.getWindow().getDecorView(), v);
    }

    /** A finger's tap at the middle of the view, through the given window (an activity's, a dialog's or a sheet's decor view). */
    public static void touch(View window, View v) {
        touchAt(window, v, 0.5f);
    }

    /** A finger's tap at that part of the view's width (0.5, its middle), through the given window. */
    public static void touchAt(View window, View v, float across) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() * across, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap on the view, scrolled onto the screen first, through the window that shows it, then settled. */
    public static void tap(View v) {
        reveal(v);
        touch(v.getRootView(), v);
        settle(100);
    }

    /** Runs a second of the screen's frames (layout and drawing), as a device would, so a page, drawer or panel finishes sliding. */
    public static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            root.draw(canvas);
        }
    }

    /**
     * Draws the activity's window at the display size into target/screens/NAME.png, to be looked at. The test class
     * runs with GraphicsMode NATIVE and the qualifiers w360dp-h640dp-xhdpi.
     */
    public static File picture(Activity a, String name) throws Exception {
        return picture(a, null, name);
    }

    /** As picture(activity, name), with the dialog's window drawn over the screen, centred and dimming what is behind it as it asks. */
    public static File picture(Activity a, android.app.Dialog dialog, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        android.util.DisplayMetrics d = a.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(d.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(d.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, d.widthPixels, d.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(d.widthPixels, d.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            android.view.WindowManager.LayoutParams at = dialog.getWindow().getAttributes();
            View top = dialog.getWindow().getDecorView();
            if ((at.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(255 * at.dimAmount), 0, 0, 0));
            }
            canvas.translate((d.widthPixels - top.getWidth()) / 2f, (d.heightPixels - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Scrolls the view's scrolling parents, as a finger's swipe would, until the whole view is on screen, then lets it settle. */
    public static void reveal(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle(50);
    }

    /** The first view showing the text that reacts to taps. */
    public static View withText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.hasOnClickListeners());
        assertTrue("nothing to tap shows " + text, !found.isEmpty());
        return found.get(0);
    }

    /** The texts of the visible text views of the activity's window, in layout order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Override
    public void close() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    /** Buys the weekly pass between ITO and AIIMS with the add-ons named, paid from credits as the payment screen does; the pass's id. */
    static String buyWeeklyPass(Screens s, double credits, Integer... cardIds) {
        RequestBuySubscription request = new RequestBuySubscription();
        request.subscriptionId = "P7";
        request.fromId = "S2";
        request.toId = "S3";
        request.bookType = "SELF_BOOK";
        request.deductBelnorenCashback = true;
        request.paymentViaBelnorenWallet = credits;
        request.cardIds = new ArrayList<>(Arrays.asList(cardIds));
        return HttpServiceGenerator.generateReactive(s.app, SubscriptionService.class).buySubscriptionPlan(request).toBlocking().first()
                .body().getData().pass.getUser_subscription_id();
    }

    /** The list's row that shows this text, or null. */
    static View rowWithText(ViewGroup list, String text) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the text reads as a button: on a background of its own, at least 48dp tall, at a readable contrast. */
    static boolean readsAsButton(TextView b) {
        return b.getBackground() != null && b.getHeight() >= 48 * b.getResources().getDisplayMetrics().density && contrast(b) >= 4.5;
    }

    /** A finger on the opener shows an alert, pictured; its "Dismiss" reads at 4.5 or more on it and closes it. */
    static void dismissReadsAndCloses(Activity a, View opener, String name) throws Exception {
        tap(opener);
        android.app.AlertDialog alert = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        picture(a, alert, name);
        TextView dismiss = alert.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Dismiss", dismiss.getText().toString());
        assertTrue(String.valueOf(contrast(dismiss)), contrast(dismiss) >= 4.5);
        tap(dismiss);
        assertFalse(alert.isShowing());
    }

    /** Contrast ratio of the text's colour against its background on screen. */
    static double contrast(TextView text) {
        double a = luminance(text.getCurrentTextColor()), b = luminance(fill(text));
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    /** The colour most drawn in the view's box on screen: its background. */
    static int fill(View v) {
        Bitmap drawn = drawn(v);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        Map<Integer, Integer> count = new HashMap<>();
        for (int x = xy[0]; x < xy[0] + v.getWidth(); x++) {
            for (int y = xy[1]; y < xy[1] + v.getHeight(); y++) count.merge(drawn.getPixel(x, y), 1, Integer::sum);
        }
        return count.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }

    /** The view's window as it is drawn now. */
    static Bitmap drawn(View v) {
        View root = v.getRootView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        return drawn;
    }

    private static double luminance(int color) {
        double l = 0, w[] = {0.2126, 0.7152, 0.0722};
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = rgb[i] / 255.0;
            l += w[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
