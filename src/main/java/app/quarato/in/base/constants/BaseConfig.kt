package app.quarato.`in`.base.constants

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Settings the app hands to the base components at start-up: the crash reporter.
 */
object BaseConfig {

    var crashlytics: FirebaseCrashlytics? = null
        private set

    fun set(crashlytics: FirebaseCrashlytics) {
        this.crashlytics = crashlytics
    }
}
