package ro.mirivio.staff.feature.waiter.domain.repository

import ro.mirivio.staff.feature.waiter.domain.model.WaiterBootstrap
import ro.mirivio.staff.feature.waiter.domain.model.WaiterFloor
import ro.mirivio.staff.feature.waiter.domain.model.WaiterMembership
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShiftSummary

/** Tura ospătarului: datele de pornire, sumarul turei și intrarea, pauza, reluarea, ieșirea. Eșecurile aruncă. */
interface WaiterRepository {
    suspend fun bootstrap(): WaiterBootstrap
    suspend fun shiftSummary(): WaiterShiftSummary
    suspend fun joinShift(shiftId: Long, idempotencyKey: String): WaiterMembership
    suspend fun startBreak(membershipId: Long): WaiterMembership
    suspend fun resume(membershipId: Long): WaiterMembership
    suspend fun leave(membershipId: Long): WaiterMembership

    /** Sala locației: zonele de servire și mesele. */
    suspend fun floor(locationId: Long): WaiterFloor
}
