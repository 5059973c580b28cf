/*
 * Table counts and volume for a shift, each defaulting to zero.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterTablesTallyDto(
    val opened: Int = 0,
    val closed: Int = 0,
    val volume: Double = 0.0,
)
