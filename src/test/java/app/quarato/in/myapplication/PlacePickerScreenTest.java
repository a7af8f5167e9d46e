package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import app.quarato.in.PlacePickerActivity;
import app.quarato.in.myapplication.search.PlacePickerFragment;
import app.quarato.in.myapplication.search.data.PlaceDetails;
import app.quarato.in.myapplication.search.data.PlaceType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The place picker, opened as home check opens it, at phone size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlacePickerScreenTest {
    private static final String PHONE = "9876512001";

    @Test
    public void thePlacePickerShowsItsTitleAndItsActionCanBeTapped() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // As home check opens it for a home already on file.
            Activity picker = s.start(PlacePickerActivity.Companion.getActivityIntent(s.app, PlaceType.HOME,
                    new PlaceDetails(PlaceType.HOME, "ITO, Delhi", 28.6289, 77.2410), "Home_Check"));
            Screens.settle(300);
            Screens.picture(picker, "place_picker");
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
    public void thePlacePickerTurnedShowsOnePicker() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            ActivityController<PlacePickerActivity> c = Robolectric.buildActivity(PlacePickerActivity.class, PlacePickerActivity.Companion.getActivityIntent(s.app,
                    PlaceType.HOME, new PlaceDetails(PlaceType.HOME, "ITO, Delhi", 28.6289, 77.2410), "Home_Check")).setup();
            c.recreate();
            Screens.settle(300);
            PlacePickerActivity picker = c.get();
            Screens.picture(picker, "place_picker_turned");
            assertEquals(1, picker.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PlacePickerFragment).count());
            c.pause().stop().destroy();
        }
    }
}
