package ro.mirivio.staff.feature.waiter.domain.model

/** Ciorna mesei: liniile încă netrimise la bucătărie. */
data class TableDraft(
    val sessionId: String,
    val lines: List<TableDraftLine>,
    val subtotal: Double,
    val total: Double,
    val hasUnavailable: Boolean,
)
