/*
 * The login result: token, role and abilities.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * roles is the only field with a default, an empty list.
 */
@Serializable
data class TokenData(
    val token: String,
    val role: String,
    val abilities: List<String>,
    val roles: List<String> = emptyList(),
)
