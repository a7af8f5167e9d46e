package app.quarato.in.myapplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.quarato.in.v2.utils.PreferenceUtils;

/**
 * Observes the app process; each time the app comes to the foreground the time is kept as the
 * last app open.
 */
public class AppLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        MyApplication app = MyApplication.getInstance();
        if (app != null) {
            PreferenceUtils.set(app, PreferenceUtils.LAST_APP_OPEN, System.currentTimeMillis());
        }
    }
}
