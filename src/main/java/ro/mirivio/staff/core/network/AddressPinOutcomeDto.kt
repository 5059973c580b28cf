/*
 * The result of confirming an address pin.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * A missing status decodes as "saved".
 */
@Serializable
data class AddressPinOutcomeDto(
    val status: String = "saved",
    val message: String? = null,
)
