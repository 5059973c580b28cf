/*
 * Request body for adding an item to a table's draft. Only product_id is required; the other
 * fields have defaults.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class AddDraftItemRequest(
    val product_id: Long,
    val variant_id: Long? = null,
    /** [optionId, qty] pairs. */
    val options: List<List<Int>> = emptyList(),
    val quantity: Int = 1,
    val note: String? = null,
    val takeaway: Boolean = false,
)
