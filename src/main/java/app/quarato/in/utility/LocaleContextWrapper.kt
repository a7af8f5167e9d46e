/*
 * Produces a context whose resources use a requested locale, for code that wraps a base context.
 * wrap sets the locale on the existing resources' configuration and builds a configuration context
 * from it. It then writes that configuration back into the original resources and wraps the
 * resulting context.
 */
package app.quarato.`in`.utility

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(base: Context?) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun wrap(context: Context?, newLocale: Locale?): LocaleContextWrapper {
            var context = context
            val res: Resources? = context?.resources
            var configuration: Configuration? = res?.configuration

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the locale is set both as the primary locale and as a one-entry
                // LocaleList. That list also becomes the process default.
                configuration?.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration?.setLocales(localeList)
                if (configuration != null) {
                    context = context?.createConfigurationContext(configuration)
                }
            } else {
                configuration?.setLocale(newLocale)
                if (configuration != null) {
                    context = context?.createConfigurationContext(configuration)
                }
            }

            // Runs after either branch has made the new context. If context is null, res and
            // configuration are null too, so this line is skipped and a wrapper around a null base
            // is returned.
            res?.updateConfiguration(configuration, res.displayMetrics)
            return LocaleContextWrapper(context)
        }
    }
}
