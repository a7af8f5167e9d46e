/*
 * Builds a context whose configuration carries a given locale and wraps it in
 * LocaleContextWrapper. On Android N and later it also replaces the process-wide default
 * LocaleList. When the context or its configuration is null, the passed context itself is wrapped.
 */
package app.quarato.`in`.base.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(base: Context?) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(context: Context?, newLocale: Locale?): LocaleContextWrapper {
            var wrappedContext = context
            val resources = context?.resources
            val configuration = resources?.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration?.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                // setDefault affects every later LocaleList.getDefault call in the process, not
                // only this context.
                LocaleList.setDefault(localeList)
                configuration?.setLocales(localeList)
                if (configuration != null) {
                    wrappedContext = context?.createConfigurationContext(configuration)
                }
            } else {
                configuration?.setLocale(newLocale)
                if (configuration != null) {
                    wrappedContext = context?.createConfigurationContext(configuration)
                }
            }
            // The original context's resources also get the new locale
            resources?.updateConfiguration(configuration, resources.displayMetrics)
            // Wraps the configuration context, or the original context when no configuration
            // context was created.
            return LocaleContextWrapper(wrappedContext)
        }

    }
}
