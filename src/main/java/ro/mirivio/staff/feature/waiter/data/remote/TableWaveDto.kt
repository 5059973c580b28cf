/*
 * A wave placed from a table's draft, with its lines and print flag. cancelled_by and cancelled_at
 * stay null unless present; a missing wave_number also stays null.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TableWaveDto(
    val id: String,
    val public_id: String,
    val order_number: String,
    val status: String,
    val total: Double,
    val placed_at: String? = null,
    val lines: List<TableWaveLineDto> = emptyList(),
    val wave_number: Int? = null,
    val ticket_printed: Boolean = false,
    val cancelled_by: String? = null,
    val cancelled_at: String? = null,
)
