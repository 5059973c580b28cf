/*
 * A short order row for lists.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Only public_id, order_number and status are required; total defaults to 0.0.
 */
@Serializable
data class OrderSummaryDto(
    val public_id: String,
    val order_number: String,
    val status: String,
    val type: String? = null,
    val kind: String? = null,
    val placed_at: String? = null,
    val total: Double = 0.0,
)
