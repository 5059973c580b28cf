/*
 * A cart item body in which only product_id is required.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * With NetworkModule's encodeDefaults, the empty options list and quantity 1 are still written
 * out.
 */
@Serializable
data class AddCartItemRequest(
    val product_id: Long,
    val variant_id: Long? = null,
    /** [optionId, qty] pairs. */
    val options: List<List<Long>> = emptyList(),
    val quantity: Int = 1,
    val note: String? = null,
)
