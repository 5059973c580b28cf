/*
 * A next delivery step: target status and label.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Both fields are required.
 */
@Serializable
data class DeliveryActionDto(
    /** Target status. */
    val to: String,
    val label: String,
)
