package ro.mirivio.staff.feature.waiter.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.core.result.StaffResultMapper
import ro.mirivio.staff.feature.waiter.data.mapper.toDomain
import ro.mirivio.staff.feature.waiter.domain.model.WaiterFloor
import ro.mirivio.staff.feature.waiter.domain.repository.WaiterRepository

@Singleton
class WaiterRepositoryImpl @Inject constructor(
    private val api: ApiService,
) : WaiterRepository {
    override suspend fun floor(locationId: Long): StaffResult<WaiterFloor> =
        runCatching { api.waiterFloor(locationId).data.toDomain() }
            .fold(onSuccess = { StaffResult.Success(it) }, onFailure = { StaffResultMapper.failure(it) })
}
