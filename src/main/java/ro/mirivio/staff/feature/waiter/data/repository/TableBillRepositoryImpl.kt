/*
 * Gives the waiter feature a repository over the staff API for a table session: fetching its bill
 * and payments, recording a payment and closing it. Each method turns the response's data into
 * domain models. Every call goes through the private call helper, which wraps the value in
 * StaffResult.Success and passes any thrown exception to StaffResultMapper.failure, so callers get
 * a result instead of an exception.
 */
package ro.mirivio.staff.feature.waiter.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.core.result.StaffResultMapper
import ro.mirivio.staff.feature.waiter.data.mapper.toDomain
import ro.mirivio.staff.feature.waiter.data.remote.CloseSessionRequest
import ro.mirivio.staff.feature.waiter.data.remote.RecordPaymentRequest
import ro.mirivio.staff.feature.waiter.domain.model.CloseIntent
import ro.mirivio.staff.feature.waiter.domain.model.ClosedSession
import ro.mirivio.staff.feature.waiter.domain.model.PaymentIntent
import ro.mirivio.staff.feature.waiter.domain.model.SessionPayment
import ro.mirivio.staff.feature.waiter.domain.model.TableBill
import ro.mirivio.staff.feature.waiter.domain.repository.TableBillRepository

@Singleton
class TableBillRepositoryImpl @Inject constructor(
    private val api: ApiService,
) : TableBillRepository {

    override suspend fun bill(sessionId: String): StaffResult<TableBill> =
        call { api.tableBill(sessionId).data.toDomain() }

    /**
     * Each payment in the response is mapped one by one, so an empty list gives an empty success.
     */
    override suspend fun payments(sessionId: String): StaffResult<List<SessionPayment>> =
        call { api.sessionPayments(sessionId).data.map { payment -> payment.toDomain() } }

    /**
     * The idempotency key is taken from the intent, not made here, so a retry that reuses the same
     * intent sends the same key.
     */
    override suspend fun pay(sessionId: String, intent: PaymentIntent): StaffResult<SessionPayment> =
        call {
            api.recordPayment(
                session = sessionId,
                idempotencyKey = intent.idempotencyKey, // carried forward exactly
                body = RecordPaymentRequest(
                    amount = intent.amount,
                    method = intent.method.wire,
                )
            ).data.toDomain()
        }

    /**
     * The intent's reason is sent as forceCloseReason, and its key is passed on the same way as in
     * pay.
     */
    override suspend fun close(sessionId: String, intent: CloseIntent): StaffResult<ClosedSession> =
        call {
            api.closeSession(
                session = sessionId,
                idempotencyKey = intent.idempotencyKey, // carried forward exactly
                body = CloseSessionRequest(forceCloseReason = intent.reason),
            ).data.toDomain()
        }

    private inline fun <T> call(block: () -> T): StaffResult<T> =
        runCatching(block).fold(
            onSuccess = { StaffResult.Success(it) },
            onFailure = { cause -> StaffResultMapper.failure(cause) },
        )
}
