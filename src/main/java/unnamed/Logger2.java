package unnamed;

import android.util.Log;

final class Logger2 {

    static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * The caller masks the sensitive part before passing it in.
     */
    static void logSensitive(String tag, String message, String sensitiveInfo) {
        Log.d(tag, message + " " + sensitiveInfo);
    }

    private Logger2() {
    }
}
