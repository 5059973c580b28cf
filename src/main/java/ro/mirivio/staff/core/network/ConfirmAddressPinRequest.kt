/*
 * A pin position given as latitude and longitude.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * accuracy is optional and null when it is not known.
 */
@Serializable
data class ConfirmAddressPinRequest(
    val lat: Double,
    val lng: Double,
    val accuracy: Double? = null,
)
