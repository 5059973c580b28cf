package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class OrderSectionDto(
    /** "kitchen" or "bar". */
    val section: String,
    val ready: Boolean = false,
    val ready_at: String? = null,
    /** Name of who marked the section ready. */
    val ready_by: String? = null,
)
