/*
 * One cash entry, with an amount defaulting to 0.0.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Every field is optional in the JSON.
 */
@Serializable
data class CashEntryDto(
    val public_id: String? = null,
    val order_number: String? = null,
    val amount: Double = 0.0,
    val at: String? = null,
)
