/*
 * Shift takings per payment method. Each missing amount decodes as 0.0.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterCollectedDto(
    val cash: Double = 0.0,
    val card: Double = 0.0,
    val other: Double = 0.0,
)
