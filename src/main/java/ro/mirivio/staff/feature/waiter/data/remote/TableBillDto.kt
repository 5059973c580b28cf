/*
 * Bill of a table session: its waves plus received total, paid, remaining and VAT figures.
 * overpaid, vat_amount and vat_rate default to 0.0 when absent.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TableBillDto(
    val table_session_id: String,
    val waves: List<BillWaveDto> = emptyList(),
    val total: Double,
    val paid: Double,
    val remaining: Double,
    val overpaid: Double = 0.0,
    val vat_amount: Double = 0.0,
    val vat_rate: Double = 0.0,
    val is_covered: Boolean,
)
