package ro.mirivio.staff.feature.waiter.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.feature.waiter.data.mapper.toDomain
import ro.mirivio.staff.feature.waiter.data.remote.WaiterJoinRequestDto
import ro.mirivio.staff.feature.waiter.domain.model.WaiterBootstrap
import ro.mirivio.staff.feature.waiter.domain.model.WaiterFloor
import ro.mirivio.staff.feature.waiter.domain.model.WaiterMembership
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShiftSummary
import ro.mirivio.staff.feature.waiter.domain.repository.WaiterRepository

@Singleton
class WaiterRepositoryImpl @Inject constructor(
    private val api: ApiService,
) : WaiterRepository {
    override suspend fun bootstrap(): WaiterBootstrap = api.waiterBootstrap().data.toDomain()

    override suspend fun shiftSummary(): WaiterShiftSummary = api.waiterShiftSummary().data.toDomain()

    /**
     * Always sends a WaiterJoinRequestDto built with its defaults; the caller's idempotency key is
     * passed through as given, so a retried join can reuse the same key.
     */
    override suspend fun joinShift(shiftId: Long, idempotencyKey: String): WaiterMembership =
        api.joinWaiterShift(shiftId, idempotencyKey, WaiterJoinRequestDto()).data.membership.toDomain()

    override suspend fun startBreak(membershipId: Long): WaiterMembership =
        api.startWaiterBreak(membershipId).data.membership.toDomain()

    override suspend fun resume(membershipId: Long): WaiterMembership =
        api.resumeWaiterShift(membershipId).data.membership.toDomain()

    override suspend fun leave(membershipId: Long): WaiterMembership =
        api.leaveWaiterShift(membershipId).data.membership.toDomain()

    override suspend fun floor(locationId: Long): WaiterFloor = api.waiterFloor(locationId).data.toDomain()
}
