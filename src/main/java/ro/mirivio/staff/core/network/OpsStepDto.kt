/*
 * One step of the operations timing.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Either period's minutes may be null.
 */
@Serializable
data class OpsStepDto(
    val label: String,
    val current_minutes: Double? = null,
    val previous_minutes: Double? = null,
)
