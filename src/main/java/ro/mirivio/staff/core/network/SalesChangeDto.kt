/*
 * Sales totals for two periods and their percent change.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * change_pct stays null when absent, whereas the totals default to 0.0.
 */
@Serializable
data class SalesChangeDto(
    val current: OpsWindowSideDto? = null,
    val previous: OpsWindowSideDto? = null,
    val current_total: Double = 0.0,
    val previous_total: Double = 0.0,
    val change_pct: Double? = null,
)
