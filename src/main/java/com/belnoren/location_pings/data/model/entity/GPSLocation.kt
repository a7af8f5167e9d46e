package com.belnoren.location_pings.data.model.entity

/**
 * One accepted GPS fix, as sent to the location pipeline.
 */
data class GPSLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val speed: Float,
    val bearing: Float,
    val timestamp: Long
)
