/*
 * Holds a shutdown flag and messages in a LiveData, first from a JSON copy cached in shared
 * preferences, then from Firebase Remote Config. The status stays null until init is called. init
 * posts the cached config if it parses, then applies the fetch settings and runs fetchAndActivate.
 * When that completes, it posts the remote config only if it parses to a non-null object, and that
 * raw JSON also replaces the cached copy. isBelnorenShutDown reads the current LiveData value.
 */
package app.quarato.`in`.myapplication.booking

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import org.intellij.lang.annotations.Language

object BelnorenShutDownHelper {
    private const val RC_BELNOREN_SHUT_DOWN_CONFIG = "BELNOREN_SHUTDOWN_CONFIG_PROD"
    private const val SHUT_DOWN_PREFS_NAME = "SHUT_DOWN_PREFS_NAME"
    private const val BELNOREN_SHUTDOWN_PREF_KEY = "belnorenShutdownPrefKey"

    private val _status : MutableLiveData<BelnorenShutdownConfig?> = MutableLiveData(null)
    val status : LiveData<BelnorenShutdownConfig?> = _status

    private val firebaseRemoteConfigSetting by lazy {
        // Fetches are throttled to one per 60 seconds; fetchAndActivate calls inside that window
        // use the values already fetched.
        FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60)
            .build()
    }

    private val remoteConfig : FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    private val gson : Gson by lazy { Gson() }


    /**
     * Saves the raw string to prefs only after Gson returns a non-null object. Malformed JSON
     * throws and yields null, so the previous cached copy is left as it was.
     */
    private fun getAndStoreConfigIfValid(rc : FirebaseRemoteConfig, pref : SharedPreferences) : BelnorenShutdownConfig? {
        val jsonStr = rc.getString(RC_BELNOREN_SHUT_DOWN_CONFIG)
        try {
            val conf =  gson.fromJson(jsonStr, BelnorenShutdownConfig::class.java)
            return if(conf != null) {
                pref.edit().putString(BELNOREN_SHUTDOWN_PREF_KEY, jsonStr).apply()
                conf
            } else null
        } catch (_ : Exception) {
            return null
        }
    }



    fun init(context: Context){
        val prefs = context.applicationContext.getSharedPreferences(SHUT_DOWN_PREFS_NAME, Context.MODE_PRIVATE)
        if(prefs.contains(BELNOREN_SHUTDOWN_PREF_KEY)) {
            try {
                val shutdownConf = gson.fromJson(
                    prefs.getString(BELNOREN_SHUTDOWN_PREF_KEY, ""),
                    BelnorenShutdownConfig::class.java
                )
                if (shutdownConf != null) {
                    _status.postValue(shutdownConf)
                }
            } catch (_ : Exception){}
        }

        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSetting)
            .addOnCompleteListener {
                // Completion listeners run on failure as well as success, so a failed fetch still
                // parses whatever values are currently active.
                remoteConfig.fetchAndActivate().addOnCompleteListener {
                    val conf = getAndStoreConfigIfValid(remoteConfig,prefs)
                    if(conf != null) {
                        _status.postValue(conf)
                    }
                }
            }
    }

    @Language("JSON")
    private fun testConfigStringJson() : String  {
        return """{
  "shouldShutdown": true,
  "subtitle1": "Your pass amount for unused rides would <br>be <b>refunded back by 15th May</b>",
  "subtitle2": "For any queries reach out to us at<br> <u>01200000000</u> or <br>at <u>support@transit.example</u>"
}"""
    }

    fun isBelnorenShutDown() : Boolean {
        // postValue delivers on the main thread later, so a call made right after init can return
        // false even when a cached config exists.
        val conf = status.value ?: return false
        return conf.shouldShutdown

    }


}
