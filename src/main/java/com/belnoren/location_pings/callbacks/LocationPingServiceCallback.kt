/*
 * Lists the events a location ping service reports: starting, stopping, manual stopping, and the
 * success or failure of a GPS location sync.
 */
package com.belnoren.location_pings.callbacks

import com.belnoren.location_pings.data.model.entity.GPSLocation

interface LocationPingServiceCallback {
    fun serviceStarted()
    fun serviceStopped()
    fun serviceStoppedManually()
    fun afterSyncLocations(gpsPoints: List<GPSLocation>?)
    fun errorWhileSyncLocations(error: Exception?)
}
