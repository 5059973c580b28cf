/*
 * A placed order's id, number and total.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * total defaults to 0.0.
 */
@Serializable
data class PlacedOrderDto(
    val public_id: String,
    val order_number: String? = null,
    val total: Double = 0.0,
)
