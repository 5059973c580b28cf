/*
 * An item added to an order line.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * A missing qty decodes as 1; portion may be absent.
 */
@Serializable
data class AddedDto(
    val name: String,
    val portion: String? = null,
    val qty: Int = 1,
)
