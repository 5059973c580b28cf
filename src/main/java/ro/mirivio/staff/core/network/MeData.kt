package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/** Signed-in user, their roles, restaurant and abilities. */
@Serializable
data class MeData(
    val user: MeUser,
    val role: String,
    val roles: List<String> = emptyList(),
    val restaurant: MeRestaurant,
    val abilities: List<String>,
    val abilities_stale: Boolean = false,
)
