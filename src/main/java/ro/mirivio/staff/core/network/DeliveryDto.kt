package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryDto(
    val public_id: String,
    val order_number: String,
    val status: String,
    /** True when the signed-in courier holds the claim. */
    val mine: Boolean = false,
    val courier: String? = null,
    val customer: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val zone: String? = null,
    /** "cash", "card" or "online". */
    val payment_method: String? = null,
    /** Amount the courier collects from the customer. */
    val to_collect: Double = 0.0,
    val ready_at: String? = null,
    val scheduled_for: String? = null,
)

typealias WrappedDelivery = Wrapped<DeliveryDto>
