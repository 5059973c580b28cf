/*
 * Body that sets a cart line's quantity.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * quantity is the only field.
 */
@Serializable
data class UpdateCartItemRequest(val quantity: Int)
