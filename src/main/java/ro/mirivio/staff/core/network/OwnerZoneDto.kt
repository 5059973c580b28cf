/*
 * One zone's active and late counts.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * avg_minutes is null when it is absent.
 */
@Serializable
data class OwnerZoneDto(
    val name: String,
    val active: Int = 0,
    val late: Int = 0,
    val avg_minutes: Double? = null,
)
