/*
 * Orders and revenue for one hour.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * hour is required.
 */
@Serializable
data class PeakHourDto(
    val hour: Int,
    val orders: Int = 0,
    val revenue: Double = 0.0,
)
