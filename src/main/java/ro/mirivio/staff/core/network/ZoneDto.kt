/*
 * Serializable delivery zone; fee and minimum order default to zero.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ZoneDto(
    val id: Long,
    val name: String,
    val delivery_fee: Double = 0.0,
    val min_order: Double = 0.0,
)
