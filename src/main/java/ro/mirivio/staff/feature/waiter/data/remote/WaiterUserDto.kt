/*
 * A user with a numeric id, a name and an optional email.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterUserDto(
    val id: Long,
    val name: String,
    val email: String? = null,
)
