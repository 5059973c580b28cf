/*
 * Holds one table's id, code, name and location for a table session, serialized with
 * kotlinx.serialization.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

/**
 * The service area id and name are nullable, so a table may have no service area.
 */
@Serializable
data class TableSessionTableDto(
    val id: String,
    val code: String,
    val name: String,
    val location_id: String,
    val service_area_id: String?,
    val service_area_name: String?,
)
