/*
 * One wave of a table bill with its lines. A missing lines key decodes as an empty list.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class BillWaveDto(
    val order_id: String,
    val order_number: String,
    val wave_number: Int? = null,
    val status: String,
    val total: Double,
    val lines: List<BillLineDto> = emptyList(),
)
