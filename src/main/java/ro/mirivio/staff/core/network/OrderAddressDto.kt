/*
 * The delivery address attached to an order.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * All fields are optional.
 */
@Serializable
data class OrderAddressDto(
    val street: String? = null,
    val details: String? = null,
    val zone: String? = null,
)
