package ro.mirivio.staff.feature.waiter.domain.model

/** Un val trimis la bucătărie, așa cum apare pe cont. */
data class BillWave(
    val orderId: String,
    val orderNumber: String,
    val waveNumber: Int?,
    val status: String,
    val total: Double,
    val lines: List<BillLine>,
)
