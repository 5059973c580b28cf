/*
 * Finds a table's active session, which may be null, or opens or resumes one for an assignment
 * version.
 */
package ro.mirivio.staff.feature.waiter.domain.repository

import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.feature.waiter.domain.model.TableSession

interface TableSessionRepository {
    suspend fun getActiveSession(tableId: Long): StaffResult<TableSession?>

    suspend fun openOrResume(
        tableId: Long,
        assignmentVersion: Long,
        idempotencyKey: String,
    ): StaffResult<TableSession>
}
