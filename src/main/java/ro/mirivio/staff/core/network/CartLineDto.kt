/*
 * One cart line keyed by line_key.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * quantity and line_total must be present; variant and note may be null.
 */
@Serializable
data class CartLineDto(
    val line_key: String,
    val name: String,
    val variant_name: String? = null,
    val quantity: Int,
    val line_total: Double,
    val note: String? = null,
)
