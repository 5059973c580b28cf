package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

/**
 * DTO for a table session.
 *
 * String IDs and timestamps are kept as raw strings at the DTO boundary.
 */
@Serializable
data class TableSessionDto(
    val id: String,
    val restaurant_table: TableSessionTableDto,
    val opened_in_service_shift_id: String,
    val status: String,
    val opened_at: String,
    val closed_at: String?,
    val opened_by: TableSessionOpenedByDto,
    val responsible_waiter: TableSessionResponsibleWaiterDto?,
    val access_mode: String,
    val assignment_version_at_open: Long,
    val current_assignment_version: Long,
)
