/*
 * A location with a numeric id and a name, mapped to WaiterLocation in the bootstrap.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterLocationDto(
    val id: Long,
    val name: String,
)
