package app.quarato.in.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleContextWrapperTest {

    @Test
    public void linkedLibraryResourceResolves() {
        Context context = RuntimeEnvironment.getApplication();
        String text = context.getString(androidx.appcompat.R.string.abc_action_bar_home_description);
        assertFalse(text.isEmpty());
    }

    @Test
    public void wrapGivesTheContextTheNewLocale() {
        Context context = RuntimeEnvironment.getApplication();
        LocaleContextWrapper wrapped = LocaleContextWrapper.wrap(context, new Locale("hi", "IN"));
        assertEquals(new Locale("hi", "IN"), wrapped.getResources().getConfiguration().getLocales().get(0));
    }
}
