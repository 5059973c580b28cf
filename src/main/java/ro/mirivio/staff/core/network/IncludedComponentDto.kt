/*
 * A named included component with an optional amount.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * amount is free text, not a number.
 */
@Serializable
data class IncludedComponentDto(
    val name: String,
    val amount: String? = null,
)
