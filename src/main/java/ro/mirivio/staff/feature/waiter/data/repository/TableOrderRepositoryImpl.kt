/*
 * Implements table ordering over ApiService: reading, editing and sending a session's draft, and
 * listing or cancelling its waves. Each method makes one API call inside call. call wraps a
 * returned value in StaffResult.Success and turns a thrown exception into
 * StaffResultMapper.failure, so callers receive a result instead of an exception. Draft edits
 * return the whole updated draft, so the caller can replace its copy instead of patching it.
 */
package ro.mirivio.staff.feature.waiter.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.ProductDto
import ro.mirivio.staff.core.network.allProducts
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.core.result.StaffResultMapper
import ro.mirivio.staff.feature.waiter.data.mapper.toDomain
import ro.mirivio.staff.feature.waiter.data.remote.AddDraftItemRequest
import ro.mirivio.staff.feature.waiter.data.remote.SendWaveRequest
import ro.mirivio.staff.feature.waiter.data.remote.UpdateDraftItemRequest
import ro.mirivio.staff.feature.waiter.domain.model.TableDraft
import ro.mirivio.staff.feature.waiter.domain.model.TableWave
import ro.mirivio.staff.feature.waiter.domain.repository.TableOrderRepository

@Singleton
class TableOrderRepositoryImpl @Inject constructor(
    private val api: ApiService,
) : TableOrderRepository {

    override suspend fun draft(sessionId: String): StaffResult<TableDraft> =
        call { api.tableDraft(sessionId).data.toDomain() }

    /**
     * catalog returns the product DTOs unmapped, unlike the other methods.
     */
    override suspend fun catalog(): StaffResult<List<ProductDto>> = call { api.allProducts().data }

    override suspend fun addItem(
        sessionId: String,
        productId: Long,
        variantId: Long?,
        options: List<Pair<Int, Int>>,
        note: String?,
        takeaway: Boolean,
        quantity: Int,
    ): StaffResult<TableDraft> = call {
        // Each option pair becomes a two-element list, so (7, 2) is sent as [7, 2].
        val body = AddDraftItemRequest(productId, variantId, options.map { listOf(it.first, it.second) }, quantity, note, takeaway)
        api.addTableDraftItem(sessionId, body).data.toDomain()
    }

    override suspend fun updateQuantity(sessionId: String, lineKey: String, quantity: Int): StaffResult<TableDraft> =
        call { api.updateTableDraftItem(sessionId, lineKey, UpdateDraftItemRequest(quantity)).data.toDomain() }

    override suspend fun removeItem(sessionId: String, lineKey: String): StaffResult<TableDraft> =
        call { api.removeTableDraftItem(sessionId, lineKey).data.toDomain() }

    override suspend fun send(
        sessionId: String,
        lineKeys: List<String>,
        notes: String?,
        idempotencyKey: String,
    ): StaffResult<TableWave> = call {
        // The caller-supplied idempotencyKey is passed to the API apart from the request body,
        // without any change.
        api.sendTableWave(sessionId, idempotencyKey, SendWaveRequest(lineKeys, notes)).data.toDomain()
    }

    override suspend fun waves(sessionId: String): StaffResult<List<TableWave>> =
        call { api.tableWaves(sessionId).data.map { it.toDomain() } }

    override suspend fun cancelWave(sessionId: String, orderId: String): StaffResult<TableWave> =
        call { api.cancelTableWave(sessionId, orderId).data.toDomain() }

    /**
     * Inline, so the block can call suspend functions of the enclosing suspend method. runCatching
     * also catches exceptions thrown while mapping DTOs to domain models.
     */
    private inline fun <T> call(block: () -> T): StaffResult<T> =
        runCatching(block).fold(onSuccess = { StaffResult.Success(it) }, onFailure = { StaffResultMapper.failure(it) })
}
