/*
 * A cart with its lines and money totals.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * subtotal, delivery_fee and total default to 0.0; the code here does not check that the totals
 * add up.
 */
@Serializable
data class CartDto(
    val id: Long,
    val lines: List<CartLineDto> = emptyList(),
    val subtotal: Double = 0.0,
    val delivery_fee: Double = 0.0,
    val total: Double = 0.0,
)
