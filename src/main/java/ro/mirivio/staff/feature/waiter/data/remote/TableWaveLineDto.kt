/*
 * One line of a table wave. quantity and line_total are required; note and takeaway have defaults.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TableWaveLineDto(
    val name: String,
    val variant_name: String? = null,
    val quantity: Int,
    val line_total: Double,
    val note: String? = null,
    val takeaway: Boolean = false,
)
