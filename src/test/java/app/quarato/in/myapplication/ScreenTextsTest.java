package app.quarato.in.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.auth.select_city.view.CitySelectionActivity;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.onboarding.OnBoardingActivity;
import app.quarato.in.utility.AppConfig;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The logged-out start (splash, onboarding, city selection, login) shows texts a user reads, not string
 * resource names turned into words ("Login verify button", "Title complete payment").
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest {
    /** Short name words the name-made texts spelled out. */
    private static final Map<String, String> EXPANDED = Map.of(
            "ab", "auto booking", "reg", "registration", "subs", "subscription", "tnc", "terms", "ppr", "per ride");
    /** Last name words the name-made texts dropped. */
    private static final Set<String> DROPPED = Set.of("title", "txt", "text", "label", "cta", "msg", "btn");
    /** Words that tell a resource's role or place, not what a user is told. */
    private static final Set<String> ROLES = Set.of("button", "btn", "title", "subtitle", "hint", "label", "message",
            "msg", "txt", "text", "cta", "error", "dialog", "popup", "header", "desc", "description", "info", "content",
            "fragment", "dummy", "random", "format", "action", "tooltip", "bs");
    private static final Set<String> PHRASE_WORDS = new HashSet<>(Arrays.asList(("a an the to of for with your my me"
            + " us you in on at and or is are this be we our it not no from by").split(" ")));

    @Test
    public void theLoggedOutStartShowsNoResourceNames() throws Exception {
        try (Screens s = Screens.loggedOut()) {
            shadowOf(s.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Map<String, String> names = nameForms();
            List<String> named = new ArrayList<>();
            Activity screen = s.start(s.app.getPackageManager().getLaunchIntentForPackage(s.app.getPackageName()));
            for (int i = 0; i < 6 && !(screen instanceof LoginActivity); i++) {
                Screens.settle(300);
                named.addAll(namedTexts(screen, names));
                if (screen instanceof OnBoardingActivity) {
                    Screens.tap(screen.findViewById(R.id.ob_skip_button));
                } else if (screen instanceof CitySelectionActivity) {
                    RecyclerView cities = screen.findViewById(R.id.bs_city_selection_list);
                    Screens.waitFor(() -> cities.findViewHolderForAdapterPosition(0) != null);
                    Screens.tap(cities.findViewHolderForAdapterPosition(0).itemView);
                    Screens.settle(2000);
                    Screens.tap(screen.findViewById(R.id.city_selection_action_button));
                }
                Screens.waitFor(() -> shadowOf(s.app).peekNextStartedActivity() != null);
                screen = s.startNext();
            }
            assertTrue(screen.getClass().getSimpleName(), screen instanceof LoginActivity);
            Screens.settle(300);
            named.addAll(namedTexts(screen, names));
            assertTrue("texts that read as resource names: " + named, named.isEmpty());
        }
    }

    /**
     * Texts that no code sets come from the layout: the auto-booking set-up exit pop-up, the forced update screen and
     * refer earnings with no referrals show their words.
     */
    @Test
    public void screensShowTheWordsNoCodeSets() throws Exception {
        try (Screens s = Screens.signedIn("9876543210")) {
            s.backend.creditWalletForTest("9876543210", 799);
            AutoBookingActivity setup = s.start(AutoBookingActivity.getInstance(s.app, "Drawer"));
            Screens.waitFor(() -> setup.findViewById(R.id.ab_intro_buy_button) != null);
            Screens.tap(setup.findViewById(R.id.ab_intro_buy_button));
            Screens.waitFor(() -> Screens.texts(setup).stream().anyMatch(t -> t.contains("8:00") && t.contains("8:30")));
            Screens.tap(setup.findViewById(R.id.ab_session_card_action_button));
            Screens.waitFor(() -> Screens.texts(setup).stream().anyMatch(t -> t.contains("6:00") && t.contains("6:30")));
            setup.onBackPressed();
            Screens.settle(300);
            setup.onBackPressed();
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog exit = ShadowDialog.getLatestDialog();
            assertShows(Screens.texts(exit.getWindow().getDecorView()), R.string.ab_session_exit_popup_title,
                    R.string.ab_session_exit_popup_message, R.string.ab_session_exit_popup_negative_button,
                    R.string.ab_session_exit_popup_positive_button);

            shadowOf(s.app).clearNextStartedActivities();
            assertTrue(AppConfig.getInstance().checkIfForceUpgradeRequired(s.app, true, 39007));
            assertShows(Screens.texts(s.startNext()), R.string.update_button);

            Activity refer = s.start(new Intent(s.app, ReferActivity.class));
            Screens.waitFor(() -> s.backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/referral/earnings")));
            Screens.settle(300);
            Screens.tap(refer.findViewById(R.id.refer_earnings_card));
            Activity earnings = s.startNext();
            Screens.waitFor(() -> earnings.findViewById(R.id.re_empty_layout).getVisibility() == View.VISIBLE);
            assertShows(Screens.texts(earnings), R.string.earn_when_you_refer, R.string.start_referring);
        }
    }


    private static void assertShows(List<String> shown, int... texts) {
        for (int id : texts) {
            String text = RuntimeEnvironment.getApplication().getString(id);
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    /**
     * The forms a resource name takes when turned into words (underscores to spaces, short words spelled out,
     * a last role word dropped), each mapped to its name; only forms that can't pass for a phrase: those that
     * keep a role word or a spelled-out short word, or three words or more of a name prefix shared by three
     * names or more with no word that joins a phrase.
     */
    private static Map<String, String> nameForms() {
        List<String> names = new ArrayList<>();
        Map<String, Integer> prefixes = new HashMap<>();
        for (Field f : R.string.class.getFields()) {
            names.add(f.getName());
            prefixes.merge(f.getName().toLowerCase(Locale.ROOT).split("_")[0], 1, Integer::sum);
        }
        Map<String, String> forms = new HashMap<>();
        for (String name : names) {
            List<String> raw = words(name);
            List<String> spelled = new ArrayList<>();
            boolean expanded = false;
            for (String w : raw) {
                expanded |= EXPANDED.containsKey(w);
                spelled.addAll(Arrays.asList(EXPANDED.getOrDefault(w, w).split(" ")));
            }
            List<List<String>> candidates = new ArrayList<>(List.of(raw, spelled));
            if (!spelled.isEmpty() && DROPPED.contains(spelled.get(spelled.size() - 1))) {
                candidates.add(spelled.subList(0, spelled.size() - 1));
            }
            boolean sharedPrefix = !raw.isEmpty() && prefixes.getOrDefault(raw.get(0), 0) >= 3;
            for (List<String> form : candidates) {
                if (!form.isEmpty() && (expanded || form.stream().anyMatch(ROLES::contains)
                        || form.size() >= 3 && sharedPrefix && form.stream().noneMatch(PHRASE_WORDS::contains))) {
                    forms.putIfAbsent(String.join(" ", form), name);
                }
            }
        }
        return forms;
    }

    /** The shown texts and hints of the screen that read as a resource name ("Name: value" read up to the colon). */
    private static List<String> namedTexts(Activity screen, Map<String, String> names) {
        List<CharSequence> shown = new ArrayList<>();
        shownTexts(screen.getWindow().getDecorView(), shown);
        List<String> named = new ArrayList<>();
        for (CharSequence text : shown) {
            String name = names.get(String.join(" ", words(text.toString().split(":")[0])));
            if (name != null) {
                named.add(screen.getClass().getSimpleName() + ": \"" + text + "\" (" + name + ")");
            }
        }
        return named;
    }

    private static void shownTexts(View view, List<CharSequence> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText());
            if (((TextView) view).getHint() != null) {
                out.add(((TextView) view).getHint());
            }
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            out.add(((TextInputLayout) view).getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        for (String w : s.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }
}
