/*
 * Editable order line before sending, holding product, variant, chosen options and pricing.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableDraftLine(
    val lineKey: String,
    val productId: String,
    val variantId: String?,
    val name: String,
    val configLabel: String?,
    val variantName: String?,
    val options: List<TableDraftOption>,
    val optionIds: List<Pair<Int, Int>> = emptyList(),
    val quantity: Int,
    val unitPrice: Double,
    val lineTotal: Double,
    val available: Boolean,
    val note: String? = null,
    val takeaway: Boolean = false,
) {
    /**
     * False only when options exist but no option id pairs were recorded, since optionIds defaults
     * to empty.
     */
    val canRebuild: Boolean get() = options.isEmpty() || optionIds.isNotEmpty()
}
