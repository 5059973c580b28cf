/*
 * One chosen option on a draft line, with price and quantity.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableDraftOption(
    val name: String,
    val portion: String?,
    val price: Double,
    val qty: Int,
    val kind: String?,
)
