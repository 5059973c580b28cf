package ro.mirivio.staff.feature.waiter.domain.model

/** O plată înregistrată pe sesiunea mesei. */
data class SessionPayment(
    val id: String,
    val amount: Double,
    val method: PaymentMethod,
    val takenBy: String?,
    val createdAt: String,
    val fiscalStatus: FiscalStatus,
    val fiscalReference: String?,
    val reversesPaymentId: String?,
)
