/*
 * Declares bill, payment and close operations keyed by a table session id; each wraps its outcome
 * in StaffResult, so callers branch on the result type.
 */
package ro.mirivio.staff.feature.waiter.domain.repository

import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.feature.waiter.domain.model.CloseIntent
import ro.mirivio.staff.feature.waiter.domain.model.ClosedSession
import ro.mirivio.staff.feature.waiter.domain.model.PaymentIntent
import ro.mirivio.staff.feature.waiter.domain.model.SessionPayment
import ro.mirivio.staff.feature.waiter.domain.model.TableBill

/** Contul sesiunii unei mese: citire, plăți și închidere. */
interface TableBillRepository {
    suspend fun bill(sessionId: String): StaffResult<TableBill>
    suspend fun payments(sessionId: String): StaffResult<List<SessionPayment>>
    suspend fun pay(sessionId: String, intent: PaymentIntent): StaffResult<SessionPayment>
    /**
     * The CloseIntent carries an optional reason and an idempotency key generated once, when the
     * intent is built.
     */
    suspend fun close(sessionId: String, intent: CloseIntent): StaffResult<ClosedSession>
}
