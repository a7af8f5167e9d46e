package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import app.quarato.in.myapplication.notification.NotificationsActivity;
import app.quarato.in.myapplication.onboarding.OnBoardingActivity;
import app.quarato.in.v2.models.user.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecisionMakerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String screenFor(String link) {
        Robolectric.buildActivity(DecisionMaker.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        String last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i.getComponent().getClassName();
        }
        return last;
    }

    @Test
    public void aLinkOpensTheScreenItsMIdNamesForALoggedInUser() {
        User.getInstance(app).setLoggedIn(true);
        User.update(app);
        assertEquals(NotificationsActivity.class.getName(), screenFor("com.belnoren://mId:9"));
        assertEquals(ReferActivity.class.getName(), screenFor("com.belnoren://mId:7"));
    }

    @Test
    public void aLoggedOutUserIsSentToOnboarding() {
        User.reset(app);
        assertEquals(OnBoardingActivity.class.getName(), screenFor("com.belnoren://mId:9"));
    }
}
