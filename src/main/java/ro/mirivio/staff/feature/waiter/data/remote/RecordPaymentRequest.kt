/*
 * Serializable pair of a Double amount and a method string; both keys are required.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RecordPaymentRequest(
    val amount: Double,
    val method: String,
)
