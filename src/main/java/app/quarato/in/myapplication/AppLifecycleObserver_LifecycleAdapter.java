/*
 * Forwards lifecycle events to an AppLifecycleObserver. Only ON_RESUME has an effect: it calls
 * observer.onResume. When a MethodCallsLogger is given, its approveCall decides whether that call
 * runs, which stops the same method from being called twice for one event. The onAny pass and
 * every other event do nothing.
 */
package app.quarato.in.myapplication;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

  public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final AppLifecycleObserver observer;

    AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
      this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
        MethodCallsLogger logger) {
      // A null logger means each ON_RESUME calls onResume directly, with no approval check.
      boolean hasLogger = logger != null;
      if (onAny) {
        return;
      }
      if (event == Lifecycle.Event.ON_RESUME) {
        if (!hasLogger || logger.approveCall("onResume", 1)) {
          observer.onResume();
        }
        return;
      }
    }
  }
