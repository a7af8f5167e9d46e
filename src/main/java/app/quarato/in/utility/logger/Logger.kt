package app.quarato.`in`.utility.logger

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Prints an exception and records it with the crash reporter.
 */
class Logger : ILogger {

    override fun logException(throwable: Throwable) {
        Log.e("Logger", throwable.message, throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
