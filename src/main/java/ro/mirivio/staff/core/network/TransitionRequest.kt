/*
 * Body for a status change of an order.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * reason and note are optional.
 */
@Serializable
data class TransitionRequest(
    /** Target status. */
    val to: String,
    val reason: String? = null,
    val note: String? = null,
)
