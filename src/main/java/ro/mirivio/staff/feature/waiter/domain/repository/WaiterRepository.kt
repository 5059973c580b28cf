package ro.mirivio.staff.feature.waiter.domain.repository

import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.feature.waiter.domain.model.WaiterFloor

interface WaiterRepository {
    /** Sala locației: zonele de servire și mesele. */
    suspend fun floor(locationId: Long): StaffResult<WaiterFloor>
}
