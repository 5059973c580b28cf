/*
 * Restaurant with a numeric id and a name. The bootstrap mapper keeps only the name.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterRestaurantDto(
    val id: Long,
    val name: String,
)
