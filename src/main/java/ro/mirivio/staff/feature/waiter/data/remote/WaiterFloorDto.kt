/*
 * Floor response with service areas and tables. Each list is empty when its key is absent.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterFloorDto(
    val service_areas: List<WaiterStationDto> = emptyList(),
    val tables: List<WaiterTableDto> = emptyList(),
)
