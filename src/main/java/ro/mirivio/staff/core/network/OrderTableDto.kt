/*
 * The table an order belongs to.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * code and name may both be absent.
 */
@Serializable
data class OrderTableDto(
    val code: String? = null,
    val name: String? = null,
)
