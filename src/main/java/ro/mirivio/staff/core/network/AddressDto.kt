/*
 * A saved customer address.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * zone_id is null when the address has no zone.
 */
@Serializable
data class AddressDto(
    val id: Long,
    val street: String,
    val details: String? = null,
    val zone_id: Long? = null,
)
