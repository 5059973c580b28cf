/*
 * A customer with phone, optional name and saved addresses.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * The addresses list defaults to empty.
 */
@Serializable
data class CustomerDto(
    val id: Long,
    val name: String? = null,
    val phone: String,
    val addresses: List<AddressDto> = emptyList(),
)
