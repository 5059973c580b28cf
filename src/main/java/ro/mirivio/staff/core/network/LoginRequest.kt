package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/** Credentials sent when signing in. */
@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
    val device_name: String,
)
