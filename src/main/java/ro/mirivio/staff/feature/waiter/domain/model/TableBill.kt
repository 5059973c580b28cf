/*
 * Snapshot of a session's bill totals and waves, with a helper that splits the unpaid remainder.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableBill(
    val sessionId: String,
    val waves: List<BillWave>,
    val total: Double,
    val paid: Double,
    val remaining: Double,
    val overpaid: Double,
    val vatAmount: Double,
    val vatRate: Double,
    val isCovered: Boolean,
) {
    val hasWaves: Boolean get() = waves.isNotEmpty()

    // Splits the remaining amount in cents; the last part takes the leftover cents.
    fun splitEqually(parts: Int): List<Double> {
        if (parts <= 0) return emptyList()
        val cents = Math.round(remaining * 100)
        // A zero or negative remainder gives no parts.
        if (cents <= 0) return emptyList()
        val base = cents / parts
        val remainder = cents - base * parts
        // Example: remaining 10.00 with 3 parts gives 1000 cents, base 333 and remainder 1, so
        // 3.33, 3.33, 3.34.
        return (1..parts).map { index ->
            (if (index == parts) base + remainder else base) / 100.0
        }
    }
}
