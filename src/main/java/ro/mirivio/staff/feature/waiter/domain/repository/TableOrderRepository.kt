/*
 * Declares suspend operations for a table session's order. Each draft edit returns the updated
 * TableDraft. Chosen lines are then sent as a TableWave, and waves can be listed or cancelled.
 */
package ro.mirivio.staff.feature.waiter.domain.repository

import ro.mirivio.staff.core.network.ProductDto
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.feature.waiter.domain.model.TableDraft
import ro.mirivio.staff.feature.waiter.domain.model.TableWave

interface TableOrderRepository {
    suspend fun draft(sessionId: String): StaffResult<TableDraft>
    suspend fun catalog(): StaffResult<List<ProductDto>>

    /**
     * Options are passed as integer pairs. Callers that omit note, takeaway or quantity get null,
     * false and 1.
     */
    suspend fun addItem(
        sessionId: String,
        productId: Long,
        variantId: Long?,
        options: List<Pair<Int, Int>>,
        note: String? = null,
        takeaway: Boolean = false,
        quantity: Int = 1,
    ): StaffResult<TableDraft>

    suspend fun updateQuantity(sessionId: String, lineKey: String, quantity: Int): StaffResult<TableDraft>
    suspend fun removeItem(sessionId: String, lineKey: String): StaffResult<TableDraft>
    /**
     * Sends the draft lines named by lineKeys as one wave. The caller supplies idempotencyKey.
     */
    suspend fun send(
        sessionId: String,
        lineKeys: List<String>,
        notes: String?,
        idempotencyKey: String,
    ): StaffResult<TableWave>

    suspend fun waves(sessionId: String): StaffResult<List<TableWave>>
    suspend fun cancelWave(sessionId: String, orderId: String): StaffResult<TableWave>
}
