/*
 * A customer search hit with an order count.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * orders_count defaults to 0.
 */
@Serializable
data class CustomerHitDto(
    val id: Long,
    val name: String? = null,
    val phone: String,
    val orders_count: Int = 0,
)
