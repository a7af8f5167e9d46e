package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.SearchActivity;
import app.quarato.in.myapplication.auth.UserRegistrationActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.search.PlacePickerFragment;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.user.HelpOptionsActionsDTO;
import app.quarato.in.v2.models.user.User;
import backend.StandInBackend;
import de.greenrobot.event.EventBus;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Profile, help, FAQ, SOS and refer screens, run against the stand-in backend with a user signed in through it. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private static final String PHONE = "9876543210";
    private Screens s;
    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn(PHONE);
        app = s.app;
        backend = s.backend;
        User user = User.getInstance(app);
        user.setLoggedIn(false);
        user.getProfile().setName(null);
        user.getProfile().setPhone(PHONE);
        user.getFeatureAssistance().referralEarnings = false;
        User.update(app);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNewUserRegistersAndLandsHome() throws Exception {
        Activity a = s.start(UserRegistrationActivity.getUserRegistrationIntent(app, PHONE, 0, UserRegistrationActivity.FLOW_TYPE_USER_REGISTRATION));
        ((EditText) a.findViewById(R.id.frag_usr_reg1_name_input)).setText("Asha");
        ((EditText) a.findViewById(R.id.frag_usr_reg1_email_input)).setText("asha@example.com");
        Screens.tap(a.findViewById(R.id.frag_usr_reg1_gender_female));
        Screens.tap(a.findViewById(R.id.frag_usr_reg1_action));
        pickPlace(a, "HOME_SIGN_UP", "HOME", "Flat 12, Block C, Vikas Marg, Laxmi Nagar, New Delhi 110092");
        pickPlace(a, "WORK_SIGN_UP", "WORK", "Cyber City");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.picture(a, welcome, "user_welcome_popup");
        assertTrue(Screens.contrast(welcome.getButton(AlertDialog.BUTTON_POSITIVE)) >= 4.5);
        Screens.tap(welcome.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BookingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.log.toString(), backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/auth/register") && l.contains("Asha")));
        assertTrue(User.getInstance(app).isLoggedIn());
        assertEquals("Asha", User.getInstance(app).getProfile().getName());
    }

    @Test
    public void helpShowsTheServersOptions() {
        Activity a = s.start(new Intent(app, HelpActivity.class));
        Screens.waitFor(() -> Screens.texts(a).contains("Write to us"));
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).contains("Call us"));
    }

    @Test
    public void faqListsTheServersQuestions() {
        Activity a = s.start(new Intent(app, FaqActivity.class));
        ExpandableListView list = a.findViewById(R.id.faq_list_view);
        Screens.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("How do I book a ride?", list.getExpandableListAdapter().getGroup(0));
    }

    @Test
    public void faqOpenedFromALinkFinishesLoadingAndAppliesItsSearch() {
        // A link with an empty search and no rank.
        FaqActivity plain = s.start(new Intent(app, FaqActivity.class).putExtra("search", ""));
        Screens.waitFor(() -> ((ExpandableListView) plain.findViewById(R.id.faq_list_view)).getExpandableListAdapter().getGroupCount() == 2);
        Screens.settle(100);
        assertEquals(View.GONE, plain.findViewById(R.id.loading_container).getVisibility());
        // A link naming a search: the list shows its match, searching on.
        FaqActivity searched = s.start(new Intent(app, FaqActivity.class).putExtra("search", "book").putExtra("rank", 0));
        ExpandableListView list = searched.findViewById(R.id.faq_list_view);
        Screens.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        Screens.settle(100);
        assertEquals("How do I book a ride?", list.getExpandableListAdapter().getGroup(0));
        assertTrue(searched.searchMenuItem.isEnabled());
        assertEquals(View.GONE, searched.findViewById(R.id.loading_container).getVisibility());
    }

    @Test
    public void sosSendsTheAlertAfterItsCountdown() {
        Intent intent = new Intent(app, SosActivity.class)
                .putExtra("key_sos_data", "{\"title\":\"Send SOS?\",\"message\":\"Alerting\",\"cta\":\"Don't send\",\"timeInSeconds\":2}")
                .putExtra("booking_id", "B1001");
        Activity a = s.start(intent);
        assertEquals("Send SOS?", ((TextView) a.findViewById(R.id.title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Screens.waitFor(() -> backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/sos/alert") && l.contains("B1001")));
    }

    @Test
    public void aHelpRowTheServerSentWithoutATypeCanBeTapped() {
        HelpActivity a = s.start(new Intent(app, HelpActivity.class));
        Screens.waitFor(() -> Screens.texts(a).contains("Write to us"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        ((HelpActivity.HelpAdapter) list.getAdapter()).setOptions(new ArrayList<>(List.of(new HelpOptionsActionsDTO(null, "Chat with us"))));
        Screens.settle(100);
        Screens.tap(list.getChildAt(0).findViewById(R.id.help_container));
        Screens.settle(100);
        assertFalse(a.isFinishing());
    }

    @Test
    public void confirmDetailsSendsNoEmailTypedAndThenDeleted() {
        Activity a = s.start(new Intent(app, InputNameActivity.class));
        ((EditText) a.findViewById(R.id.name_input)).setText("Asha");
        EditText email = a.findViewById(R.id.email_input);
        email.setText("asha@mail.example");
        email.setText("");
        View confirm = a.findViewById(R.id.confirm_button);
        Screens.tap(confirm);
        Screens.settle(300);
        assertFalse(confirm.isEnabled());
        assertFalse(backend.log.toString(), backend.log.stream().anyMatch(l -> l.startsWith("POST /v1/user/info")));
    }

    @Test
    public void sosTurnedDuringItsCountdownSendsOneAlert() {
        Intent intent = new Intent(app, SosActivity.class)
                .putExtra("key_sos_data", "{\"title\":\"Send SOS?\",\"message\":\"Alerting\",\"cta\":\"Don't send\",\"timeInSeconds\":2}")
                .putExtra("booking_id", "B1001");
        ActivityController<SosActivity> sos = Robolectric.buildActivity(SosActivity.class, intent).setup();
        sos.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Screens.waitFor(() -> sosAlerts() >= 1);
        Screens.settle(1000);
        assertEquals(backend.log.toString(), 1, sosAlerts());
        sos.pause().stop().destroy();
    }

    @Test
    public void referShowsTheReferIdAndEarnings() {
        Activity a = s.start(new Intent(app, ReferActivity.class));
        String referId = "REF" + User.getInstance(app).getUserId();
        Screens.waitFor(() -> referId.equals(((TextView) a.findViewById(R.id.refer_share_refer_id)).getText().toString()));
        Screens.waitFor(() -> ((TextView) a.findViewById(R.id.refer_earnings_card_value)).getText().toString().equals(Utils.formatCurrency(0)));
        assertEquals(referId, User.getInstance(app).getTransferId());
    }

    @Test
    public void referOpenedToShareOnFirstUseSharesTheReferIdWhenTheEarningsComeFirst() {
        // Each background call waits, so the earnings can be answered before the refer id.
        List<Runnable> calls = new ArrayList<>();
        rx.plugins.RxJavaHooks.setOnIOScheduler(io -> rx.schedulers.Schedulers.from(calls::add));
        try {
            s.start(new Intent(app, ReferActivity.class).putExtra("refer", true));
        } finally {
            rx.plugins.RxJavaHooks.reset();
        }
        for (int i = calls.size() - 1; i >= 0; i--) calls.get(i).run();
        Intent[] share = new Intent[1];
        Screens.waitFor(() -> {
            for (Intent i; share[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_SEND.equals(i.getAction())) share[0] = i;
            }
            return share[0] != null;
        });
        String text = share[0].getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("REF" + User.getInstance(app).getUserId()));
    }




    private long sosAlerts() {
        return backend.log.stream().filter(l -> l.startsWith("POST /v1/sos/alert")).count();
    }

    /** Does what picking a search result does (SearchActivity posts it sticky), sees the address whole, fills the details and taps the action. */
    private void pickPlace(Activity a, String placeType, String searchType, String name) throws Exception {
        Screens.frames(a);
        View picker = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlacePickerFragment && placeType.equals(f.getArguments().getString("param_place_type"))) picker = f.getView();
        }
        EventBus.getDefault().postSticky(new EventSearchResultSelected(new SearchResult(name, "Delhi", 28.6, 77.2, "SERVER"), searchType, "search"));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.picture(a, "user_registration_" + searchType);
        TextView address = picker.findViewById(R.id.bs_place_picker_location_input);
        assertTrue(address.getLayout().getWidth() <= address.getWidth() && address.getHeight() >= address.getLayout().getHeight());
        // One finger tap on the picked address opens the search (not a first tap that only focuses it), and keys typed after it don't reach it.
        String shown = address.getText().toString();
        shadowOf(app).clearNextStartedActivities();
        Screens.touch(a, address);
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertTrue("one tap on the address opened no search", search != null && SearchActivity.class.getName().equals(search.getComponent().getClassName()));
        assertEquals(searchType, search.getStringExtra("searchType"));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_X));
        assertEquals(shown, address.getText().toString());
        assertFalse(address.hasFocus() || address.isLongClickable());
        Screens.picture(a, "user_registration_" + searchType + "_address_tapped");
        ((EditText) picker.findViewById(R.id.bs_place_picker_detail_input)).setText("Flat 1");
        Screens.tap(picker.findViewById(R.id.bs_place_picker_action));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
