/*
 * Response for a closed table session. The close time, reason and bill may each be absent.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ClosedSessionDto(
    val table_session_id: String,
    val status: String,
    val closed_at: String? = null,
    val close_reason: String? = null,
    val bill: TableBillDto? = null,
)
