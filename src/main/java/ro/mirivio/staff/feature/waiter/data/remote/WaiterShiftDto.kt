/*
 * A shift with an id and a name. location_id, starts_at and ends_at are optional and null when
 * absent.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterShiftDto(
    val id: Long,
    val name: String,
    val location_id: Long? = null,
    val starts_at: String? = null,
    val ends_at: String? = null,
)
