/*
 * The signed-in user's restaurant.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * id 0 and an empty name stand in when fields are missing.
 */
@Serializable
data class MeRestaurant(
    val id: Long = 0,
    val name: String = "",
)
