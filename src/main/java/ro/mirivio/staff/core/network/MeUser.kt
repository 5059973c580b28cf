/*
 * The signed-in user's profile.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Any missing field decodes to 0 or an empty string.
 */
@Serializable
data class MeUser(
    val id: Long = 0,
    val name: String = "",
    val email: String = "",
)
