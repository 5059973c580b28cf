/*
 * A payment recorded on a table session, with who took it. The fiscal fields and
 * reverses_payment_id default to null when absent.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SessionPaymentDto(
    val id: String,
    val amount: Double,
    val method: String,
    val taken_by: PaymentTakenByDto,
    val created_at: String,
    val fiscal_status: String? = null,
    val fiscal_reference: String? = null,
    val reverses_payment_id: String? = null,
)
