package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class RejectRequest(
    /** Code of the chosen rejection reason. */
    val reason: String,
    val note: String? = null,
)
