package com.belnoren.location_pings.config.components

/**
 * Settings of one location ping session. Times are in milliseconds, distances in metres.
 * notificationText may be empty, in which case a default text is shown.
 */
class LocationConfigs(
    val locationInterval: Long,
    val distanceInterval: Double,
    val batchPollingTime: Long,
    val distanceAccuracy: Double,
    val bufferSize: Long,
    val batchSize: Long,
    val subscriptionId: Int,
    val notificationText: String?,
    val pipelineUrl: String?,
    val authToken: String?,
    val userId: String?,
    val notificationIcon: Int
)
