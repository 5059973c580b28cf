/*
 * The id of a newly opened cart, the only field.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class CartOpenedDto(val id: Long)
