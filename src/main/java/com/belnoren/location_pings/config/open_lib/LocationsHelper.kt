package com.belnoren.location_pings.config.open_lib

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.ContextCompat
import com.belnoren.location_pings.callbacks.LocationPingServiceCallback
import com.belnoren.location_pings.config.components.LocationConfigs
import com.belnoren.location_pings.data.model.entity.GPSLocation
import com.belnoren.location_pings.service.LocationPingService

/**
 * Entry point of the location ping module: holds the session settings, the callback and the fixes
 * not yet synced, and starts or stops LocationPingService.
 */
object LocationsHelper {

    internal var configs: LocationConfigs? = null
    internal var callback: LocationPingServiceCallback? = null
    internal var contentIntent: PendingIntent? = null
    internal var stopIntent: Intent? = null
    internal val pending = ArrayList<GPSLocation>()

    /**
     * stopIntent, if given, becomes the notification's stop action; contentIntent opens on a tap.
     */
    fun initLocationsModule(
        application: Application,
        contentIntent: PendingIntent?,
        configs: LocationConfigs,
        callback: LocationPingServiceCallback?,
        stopIntent: Intent?
    ) {
        this.configs = configs
        this.callback = callback
        this.contentIntent = contentIntent
        this.stopIntent = stopIntent
        ContextCompat.startForegroundService(application, Intent(application, LocationPingService::class.java))
    }

    fun stopAndClearAll(application: Application) {
        application.stopService(Intent(application, LocationPingService::class.java))
        synchronized(pending) { pending.clear() }
        configs = null
        callback = null
        contentIntent = null
        stopIntent = null
    }

    internal fun add(location: GPSLocation) {
        val limit = configs?.bufferSize ?: return
        synchronized(pending) {
            pending.add(location)
            while (pending.size > limit) pending.removeAt(0)
        }
    }
}
