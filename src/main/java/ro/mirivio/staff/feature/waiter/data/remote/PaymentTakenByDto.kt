/*
 * Serializable id with an optional name that becomes null when the JSON omits it.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaymentTakenByDto(
    val id: String,
    val name: String? = null,
)
