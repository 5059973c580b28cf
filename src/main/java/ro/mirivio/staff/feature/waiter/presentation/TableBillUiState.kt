package ro.mirivio.staff.feature.waiter.presentation

import ro.mirivio.staff.feature.waiter.domain.model.SessionPayment
import ro.mirivio.staff.feature.waiter.domain.model.TableBill

/**
 * Starea ecranului "Cont" al sesiunii unei mese.
 */
data class TableBillUiState(
    val open: Boolean = false,
    val loading: Boolean = false,
    val bill: TableBill? = null,
    val payments: List<SessionPayment> = emptyList(),
    val busy: Boolean = false,
    val message: String? = null,
    /** Eșecul fiscal, dacă a apărut. */
    val fiscalError: FiscalFailure? = null,
    /** Plata care așteaptă confirmare. */
    val confirming: PaymentConfirmation? = null,
    /**
     * Părțile în care se împarte plata; ultima parte absoarbe restul.
     */
    val splits: List<Double> = emptyList(),
    val closed: Boolean = false,
    val closeReason: String = "",
) {
    /** Index-ul porțiunii care absoarbe restul, sau null când nu e împărțire ori ultima parte e egală cu prima. */
    val absorbingPartIndex: Int?
        get() = splits.lastIndex.takeIf { splits.size > 1 && splits.last() != splits.first() }

    /**
     * Without a bill the session cannot be closed.
     */
    val canClose: Boolean get() = bill?.isCovered ?: false
    /** Suma rămasă de achitat; 0 când nu există cont. */
    val remaining: Double get() = bill?.remaining ?: 0.0
    /**
     * With no bill this is false, so no close reason is asked for.
     */
    val needsCloseReason: Boolean get() = bill?.hasWaves == false

    private val closeReasonTrimmed: String get() = closeReason.trim()

    /** Motivul trimis la închidere, doar când e cerut și nu e gol. */
    val closeReasonForRequest: String?
        get() = if (needsCloseReason) closeReasonTrimmed.takeIf { it.isNotEmpty() } else null

    /**
     * Characters still missing from the trimmed reason, never below zero: "  late  " gives 10 - 4
     * = 6.
     */
    val closeReasonRemaining: Int
        get() = (CLOSE_REASON_MIN - closeReasonTrimmed.length).coerceAtLeast(0)

    /**
     * Closing is allowed once the reason, ignoring outer spaces, reaches CLOSE_REASON_MIN, or when
     * no reason is needed.
     */
    val canSubmitClose: Boolean
        get() = !needsCloseReason || closeReasonTrimmed.length >= CLOSE_REASON_MIN

    companion object {
        /** Lungimea minimă a motivului de închidere. */
        const val CLOSE_REASON_MIN = 10
    }
}
