/*
 * Who opened a table. Both fields are optional, and the floor mapper keeps only the name.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterOpenedByDto(
    val id: Long? = null,
    val name: String? = null,
)
