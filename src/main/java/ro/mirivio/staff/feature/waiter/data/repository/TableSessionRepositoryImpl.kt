package ro.mirivio.staff.feature.waiter.data.repository

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.core.result.StaffResultMapper
import ro.mirivio.staff.feature.waiter.data.mapper.toDomain
import ro.mirivio.staff.feature.waiter.data.remote.OpenTableSessionRequest
import ro.mirivio.staff.feature.waiter.domain.model.TableSession
import ro.mirivio.staff.feature.waiter.domain.repository.TableSessionRepository

@Singleton
class TableSessionRepositoryImpl @Inject constructor(
    private val api: ApiService,
) : TableSessionRepository {

    /**
     * The caller supplies the idempotency key and this method passes it through unchanged, so the
     * caller decides which calls share a key.
     */
    override suspend fun openOrResume(
        tableId: Long,
        assignmentVersion: Long,
        idempotencyKey: String,
    ): StaffResult<TableSession> = runCatching {
        // The idempotencyKey goes in the header; assignmentVersion travels in the request body.
        api.openOrResumeTableSession(
            tableId,
            idempotencyKey,
            OpenTableSessionRequest(assignment_version = assignmentVersion),
        ).data.toDomain()
    }.fold(onSuccess = { StaffResult.Success(it) }, onFailure = { StaffResultMapper.failure(it) })

    override suspend fun getActiveSession(tableId: Long): StaffResult<TableSession?> = runCatching {
        api.getTableSession(tableId).data.toDomain()
    }.fold(
        onSuccess = { StaffResult.Success(it) },
        onFailure = {
            // 404 means no active session on the table: success with null rather than an error.
            if (it is HttpException && it.code() == 404) StaffResult.Success(null)
            else StaffResultMapper.failure(it)
        },
    )
}
