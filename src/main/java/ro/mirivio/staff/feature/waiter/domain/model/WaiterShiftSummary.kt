/*
 * Immutable value of shift figures: an inShift flag, payment amounts and volume as Double, and
 * opened and closed table counts as Int.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class WaiterShiftSummary(
    val inShift: Boolean,
    val cashToHandOver: Double,
    val card: Double,
    val other: Double,
    val collectedTotal: Double,
    val tablesOpened: Int,
    val tablesClosed: Int,
    val volume: Double
)
