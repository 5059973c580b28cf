/*
 * Each field has a default, so JSON lacking any key still decodes, falling back to not in shift
 * with default-constructed tallies.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterShiftSummaryDto(
    val in_shift: Boolean = false,
    val shift_id: String? = null,
    val joined_at: String? = null,
    val collected: WaiterCollectedDto = WaiterCollectedDto(),
    val tables: WaiterTablesTallyDto = WaiterTablesTallyDto(),
)
