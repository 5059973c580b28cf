/*
 * Body for settling a payment.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * amount is optional.
 */
@Serializable
data class SettleRequest(
    /** "cash" or "card". */
    val method: String,
    val amount: Double? = null,
)
