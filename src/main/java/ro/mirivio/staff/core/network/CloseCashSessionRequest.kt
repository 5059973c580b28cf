/*
 * Serializable payload of a handed_over Double amount and an optional note, which defaults to null
 * when omitted.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class CloseCashSessionRequest(
    val handed_over: Double,
    val note: String? = null
)
