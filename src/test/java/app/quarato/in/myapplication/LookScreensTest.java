package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.v2.helpers.BookingState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Toolbar titles as a user reads them: drawn in a colour that stands out from the bar behind them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LookScreensTest {

    @Test
    public void helpAndSlotsTitlesReadOnTheirBars() throws Exception {
        try (Screens s = Screens.signedIn("9876500021")) {
            Activity help = s.start(new Intent(s.app, HelpActivity.class));
            Screens.settle(200);
            Screens.picture(help, "look_help");
            TextView title = titleOf(help.findViewById(R.id.toolbar), "Help");
            assertTrue(Screens.contrast(title) >= 4.5);

            BookingState.getInstance(s.app).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                    .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
            Activity slots = s.start(SlotsActivity.getActivityIntent(s.app, "Search", "Home", false));
            Screens.settle(300);
            Screens.picture(slots, "look_slots");
            TextView pick = slots.findViewById(R.id.toolbar_slots_title);
            assertEquals(slots.getString(R.string.select_a_timeslot), pick.getText().toString());
            assertTrue(Screens.contrast(pick) >= 4.5);
        }
    }

    /** The shown text view in the toolbar that reads the title. */
    private static TextView titleOf(Toolbar bar, String title) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && v.isShown() && title.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        throw new AssertionError("no title " + title + " shown");
    }
}
