package com.belnoren.location_pings.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.belnoren.location_pings.config.open_lib.LocationsHelper
import com.belnoren.location_pings.data.model.entity.GPSLocation
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Foreground service that records GPS fixes as LocationsHelper's settings say and posts them in
 * batches to the pipeline URL. An intent with action STOP ends it as a manual stop.
 */
class LocationPingService : Service(), LocationListener {

    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private var running = false
    private var stoppedManually = false

    private val syncRunnable = object : Runnable {
        override fun run() {
            executor.execute { sync() }
            handler.postDelayed(this, LocationsHelper.configs?.batchPollingTime?.coerceAtLeast(1000L) ?: return)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            stoppedManually = true
            LocationsHelper.callback?.serviceStoppedManually()
            stopSelf()
            return START_NOT_STICKY
        }
        val configs = LocationsHelper.configs
        if (configs == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, buildNotification())
        if (!running) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                LocationsHelper.callback?.errorWhileSyncLocations(SecurityException("Location permission not granted"))
                stopSelf()
                return START_NOT_STICKY
            }
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, configs.locationInterval,
                configs.distanceInterval.toFloat(), this, Looper.getMainLooper())
            running = true
            handler.postDelayed(syncRunnable, configs.batchPollingTime.coerceAtLeast(1000L))
            LocationsHelper.callback?.serviceStarted()
        }
        return START_NOT_STICKY
    }

    override fun onLocationChanged(location: Location) {
        val configs = LocationsHelper.configs ?: return
        if (location.hasAccuracy() && location.accuracy > configs.distanceAccuracy) return
        LocationsHelper.add(GPSLocation(location.latitude, location.longitude, location.accuracy,
            location.speed, location.bearing, location.time))
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    /**
     * Posts up to batchSize of the oldest fixes; they are dropped from the buffer only when the
     * pipeline accepts them.
     */
    private fun sync() {
        val configs = LocationsHelper.configs ?: return
        val url = configs.pipelineUrl
        val batch = synchronized(LocationsHelper.pending) {
            LocationsHelper.pending.take(configs.batchSize.coerceAtLeast(1L).toInt())
        }
        if (batch.isEmpty() || url.isNullOrEmpty()) return
        try {
            val body = Gson().toJson(mapOf(
                "user_id" to configs.userId,
                "subscription_id" to configs.subscriptionId,
                "locations" to batch
            ))
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            configs.authToken?.let { connection.setRequestProperty("Authorization", it) }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            connection.disconnect()
            if (code !in 200..299) throw IllegalStateException("Location sync failed with HTTP $code")
            synchronized(LocationsHelper.pending) { LocationsHelper.pending.removeAll(batch) }
            LocationsHelper.callback?.afterSyncLocations(batch)
        } catch (e: Exception) {
            LocationsHelper.callback?.errorWhileSyncLocations(e)
        }
    }

    private fun buildNotification() = NotificationCompat.Builder(this, CHANNEL_ID).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Trip updates", NotificationManager.IMPORTANCE_LOW))
        }
        val configs = LocationsHelper.configs
        setSmallIcon(configs?.notificationIcon ?: android.R.drawable.ic_menu_mylocation)
        setContentTitle(applicationInfo.loadLabel(packageManager))
        setContentText(configs?.notificationText?.takeIf { it.isNotEmpty() } ?: "Sharing your location for this trip")
        setOngoing(true)
        LocationsHelper.contentIntent?.let { setContentIntent(it) }
        LocationsHelper.stopIntent?.let {
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            addAction(0, "Stop", PendingIntent.getService(this@LocationPingService, 1, it, flags))
        }
    }.build()

    override fun onDestroy() {
        handler.removeCallbacks(syncRunnable)
        if (running) {
            (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
            running = false
        }
        executor.shutdown()
        if (!stoppedManually) LocationsHelper.callback?.serviceStopped()
        super.onDestroy()
    }

    private companion object {
        const val ACTION_STOP = "STOP"
        const val CHANNEL_ID = "location_pings"
        const val NOTIFICATION_ID = 4721
    }
}
