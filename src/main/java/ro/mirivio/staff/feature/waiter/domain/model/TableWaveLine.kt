/*
 * Immutable value holding one line's name, optional variant, quantity, total, optional note and
 * takeaway flag.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableWaveLine(
    val name: String,
    val variantName: String?,
    val quantity: Int,
    val lineTotal: Double,
    val note: String? = null,
    val takeaway: Boolean = false
)
