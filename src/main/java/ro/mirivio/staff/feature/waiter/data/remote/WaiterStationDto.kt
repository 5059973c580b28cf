/*
 * Serializable station record: id, code, name and type are required JSON keys, while a missing
 * display_order decodes as 0.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterStationDto(
    val id: Long,
    val code: String,
    val name: String,
    val type: String,
    val display_order: Int = 0,
)
