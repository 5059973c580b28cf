/*
 * Body that sets a draft line's quantity to a new value.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDraftItemRequest(val quantity: Int)
