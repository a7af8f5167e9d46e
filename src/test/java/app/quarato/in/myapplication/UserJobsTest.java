package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.quarato.in.myapplication.auth.UserRegistrationActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.search.PlacePickerFragment;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import backend.StandInBackend;
import de.greenrobot.event.EventBus;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Profile, help, FAQ, SOS and refer screens, run against the stand-in backend with a user signed in through it. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private static final String PHONE = "9876543210";
    private StandInBackend backend;
    private Application app;
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
        app = RuntimeEnvironment.getApplication();
        User.reset(app);
        AuthService auth = HttpServiceGenerator.generateReactive(app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup(PHONE, true, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = PHONE;
        verify.otp = backend.otpFor(PHONE);
        CreatedUser created = auth.verifyLogin(verify).toBlocking().first().body().getData();
        User user = User.getInstance(app);
        user.setUserId(created.userId);
        user.setSessionId(created.sessionId);
        user.getProfile().setPhone(PHONE);
        user.getFeatureAssistance().referralEarnings = false;
        User.update(app);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    @Test
    public void aNewUserRegistersAndLandsHome() {
        Activity a = start(UserRegistrationActivity.getUserRegistrationIntent(app, PHONE, 0, UserRegistrationActivity.FLOW_TYPE_USER_REGISTRATION));
        ((EditText) a.findViewById(R.id.frag_usr_reg1_name_input)).setText("Asha");
        ((EditText) a.findViewById(R.id.frag_usr_reg1_email_input)).setText("asha@example.com");
        a.findViewById(R.id.frag_usr_reg1_gender_female).performClick();
        a.findViewById(R.id.frag_usr_reg1_action).performClick();
        pickPlace(a, "HOME_SIGN_UP", "HOME", "ITO");
        pickPlace(a, "WORK_SIGN_UP", "WORK", "Cyber City");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BookingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.log.toString(), backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/auth/register") && l.contains("Asha")));
        assertTrue(User.getInstance(app).isLoggedIn());
        assertEquals("Asha", User.getInstance(app).getProfile().getName());
    }

    @Test
    public void helpShowsTheServersOptions() {
        Activity a = start(new Intent(app, HelpActivity.class));
        waitFor(() -> texts(a).contains("Write to us"));
        assertTrue(texts(a).toString(), texts(a).contains("Call us"));
    }

    @Test
    public void faqListsTheServersQuestions() {
        Activity a = start(new Intent(app, FaqActivity.class));
        ExpandableListView list = a.findViewById(R.id.faq_list_view);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("How do I book a ride?", list.getExpandableListAdapter().getGroup(0));
    }

    @Test
    public void sosSendsTheAlertAfterItsCountdown() {
        Intent intent = new Intent(app, SosActivity.class)
                .putExtra("key_sos_data", "{\"title\":\"Send SOS?\",\"message\":\"Alerting\",\"cta\":\"Don't send\",\"timeInSeconds\":2}")
                .putExtra("booking_id", "B1001");
        Activity a = start(intent);
        assertEquals("Send SOS?", ((TextView) a.findViewById(R.id.title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/sos/alert") && l.contains("B1001")));
    }

    @Test
    public void referShowsTheReferIdAndEarnings() {
        Activity a = start(new Intent(app, ReferActivity.class));
        String referId = "REF" + User.getInstance(app).getUserId();
        waitFor(() -> referId.equals(((TextView) a.findViewById(R.id.refer_share_refer_id)).getText().toString()));
        waitFor(() -> ((TextView) a.findViewById(R.id.refer_earnings_card_value)).getText().toString().equals(Utils.formatCurrency(0)));
        assertEquals(referId, User.getInstance(app).getTransferId());
    }

    @Test
    public void profileShowsTheStoredNameAndPhone() {
        User.getInstance(app).getProfile().setName("Asha");
        Activity a = start(new Intent(app, ProfileActivity.class));
        assertEquals("Asha", ((TextView) a.findViewById(R.id.edit_profile_name)).getText().toString());
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.profile_number)).getText().toString());
    }

    /** Does what picking a search result does (SearchActivity posts it sticky), then fills the details and taps the action. */
    private void pickPlace(Activity a, String placeType, String searchType, String name) {
        View picker = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlacePickerFragment && placeType.equals(f.getArguments().getString("param_place_type"))) picker = f.getView();
        }
        EventBus.getDefault().postSticky(new EventSearchResultSelected(new SearchResult(name, "Delhi", 28.6, 77.2, "SERVER"), searchType, "search"));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(R.id.bs_place_picker_detail_input)).setText("Flat 1");
        picker.findViewById(R.id.bs_place_picker_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
