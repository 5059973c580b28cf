package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ReprintResultDto(
    /** Number of print jobs queued. */
    val jobs: Int = 0,
)
