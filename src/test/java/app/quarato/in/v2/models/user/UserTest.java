package app.quarato.in.v2.models.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserTest {

    private static void forgetInstance() throws Exception {
        Field f = User.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void aStoredUserIsReadBackAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User.getInstance(app).setUserId("u-42");
        User.getInstance(app).setSessionId("s-1");
        User.update(app);
        forgetInstance();
        assertEquals("u-42", User.getInstance(app).getUserId());
        assertEquals("s-1", User.getInstance(app).getSessionId());
    }

    @Test
    public void resetForgetsTheStoredUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User.getInstance(app).setUserId("u-42");
        User.update(app);
        User.reset(app);
        forgetInstance();
        assertNull(User.getInstance(app).getUserId());
    }
}
