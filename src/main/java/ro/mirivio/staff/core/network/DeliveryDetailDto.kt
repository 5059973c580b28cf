package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryDetailDto(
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
    val lines: List<OrderLineDto> = emptyList(),
    val notes: String? = null,
    val pin_confirmed: Boolean = false,
    /** Next steps the server allows. */
    val actions: List<DeliveryActionDto> = emptyList(),
)

typealias WrappedDeliveryDetail = Wrapped<DeliveryDetailDto>
