package ro.mirivio.staff.feature.waiter.domain.model

/** Sesiunea închisă; [bill] e contul final, dacă serverul l-a trimis. */
data class ClosedSession(
    val sessionId: String,
    val status: String,
    val closedAt: String?,
    val closeReason: String?,
    val bill: TableBill?,
)
