/*
 * Body for advancing a delivery status.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * The location fields are optional.
 */
@Serializable
data class ProgressRequest(
    /** Target status. */
    val to: String,
    val lat: Double? = null,
    val lng: Double? = null,
)
