/*
 * Read-only line of a bill: item name, optional variant, quantity and line total.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class BillLine(
    val name: String,
    val variantName: String?,
    val quantity: Int,
    val lineTotal: Double,
    val note: String? = null,
    val takeaway: Boolean = false,
)
