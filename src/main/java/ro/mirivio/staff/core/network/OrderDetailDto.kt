package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailDto(
    val public_id: String,
    val order_number: String,
    val status: String,
    /** "delivery", "pickup" or "dine_in". */
    val type: String? = null,
    /** Where the order came from: "dine_in", "phone", "online"... */
    val kind: String? = null,
    val placed_at: String? = null,
    /** Null means as soon as possible. */
    val scheduled_for: String? = null,
    val customer_notes: String? = null,
    val allowed_transitions: List<String> = emptyList(),
    val can_reject: Boolean = false,
    val sections: List<OrderSectionDto> = emptyList(),
    val table: OrderTableDto? = null,
    /** The waiter's name. */
    val waiter: String? = null,
    val address: OrderAddressDto? = null,
    val lines: List<OrderLineDto> = emptyList(),
)

typealias WrappedOrder = Wrapped<OrderDetailDto>
