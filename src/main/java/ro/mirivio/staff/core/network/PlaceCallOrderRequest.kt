/*
 * Body for placing an order taken by phone.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Only type and phone are required. A known customer, address, zone, time and notes may be given,
 * and a null scheduled_for leaves the time unset.
 */
@Serializable
data class PlaceCallOrderRequest(
    /** "delivery" or "pickup". */
    val type: String,
    val customer_id: Long? = null,
    val phone: String,
    val name: String? = null,
    val address_id: Long? = null,
    val zone_id: Long? = null,
    val scheduled_for: String? = null,
    val notes: String? = null,
)
