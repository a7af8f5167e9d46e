package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.animation.AnimationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The committed R ids (anim 0x7f01, attr 0x7f03, style 0x7f11) name the linked resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void committedAnimIdResolvesToItsAnimation() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f010027, R.anim.fade_in);
        assertEquals("anim", context.getResources().getResourceTypeName(R.anim.fade_in));
        assertEquals("fade_in", context.getResources().getResourceEntryName(R.anim.fade_in));
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.fade_in));
    }

    @Test
    public void committedAttrIdResolvesToItsAttr() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals(0x7f030026, R.attr.address);
        assertEquals("attr", resources.getResourceTypeName(R.attr.address));
        assertEquals("address", resources.getResourceEntryName(R.attr.address));
    }

    @Test
    public void committedThemeIdGivesItsColours() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f110008, R.style.AppTheme);
        assertEquals("AppTheme", context.getResources().getResourceEntryName(R.style.AppTheme));
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(R.style.AppTheme, true);
        TypedArray values = theme.obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorPrimary});
        assertEquals(context.getColor(R.color.app_primary), values.getColor(0, 0));
        values.recycle();
    }
}
