package ro.mirivio.staff.feature.waiter.data.mapper

import ro.mirivio.staff.feature.waiter.data.remote.TableSessionDto
import ro.mirivio.staff.feature.waiter.data.remote.TableSessionOpenedByDto
import ro.mirivio.staff.feature.waiter.data.remote.TableSessionResponsibleWaiterDto
import ro.mirivio.staff.feature.waiter.data.remote.TableSessionTableDto
import ro.mirivio.staff.feature.waiter.domain.model.TableSession
import ro.mirivio.staff.feature.waiter.domain.model.TableSessionOpenedBy
import ro.mirivio.staff.feature.waiter.domain.model.TableSessionResponsibleWaiter
import ro.mirivio.staff.feature.waiter.domain.model.TableSessionStatus
import ro.mirivio.staff.feature.waiter.domain.model.TableSessionTable

/**
 * restaurant_table and opened_by are always mapped, but a null responsible_waiter becomes null.
 * Both assignment versions are copied side by side and are not compared here.
 */
fun TableSessionDto.toDomain(): TableSession = TableSession(
    id = id,
    table = restaurant_table.toDomain(),
    openedInServiceShiftId = opened_in_service_shift_id,
    status = status(status),
    openedAt = opened_at,
    closedAt = closed_at,
    openedBy = opened_by.toDomain(),
    responsibleWaiter = responsible_waiter?.toDomain(),
    accessMode = access_mode,
    assignmentVersionAtOpen = assignment_version_at_open,
    currentAssignmentVersion = current_assignment_version,
)

/**
 * The value is uppercased first, so "closed" and "Closed" both become CLOSED. Every other string,
 * including an empty or unrecognised one, falls through to ACTIVE.
 */
private fun status(value: String): TableSessionStatus = when (value.uppercase()) {
    "CLOSED" -> TableSessionStatus.CLOSED
    else -> TableSessionStatus.ACTIVE
}

fun TableSessionTableDto.toDomain(): TableSessionTable = TableSessionTable(
    id = id,
    code = code,
    name = name,
    locationId = location_id,
    serviceAreaId = service_area_id,
    serviceAreaName = service_area_name,
)

/**
 * Keeps only the id and name. TableSessionOpenedBy below is built from the same two fields.
 */
fun TableSessionResponsibleWaiterDto.toDomain(): TableSessionResponsibleWaiter = TableSessionResponsibleWaiter(
    id = id,
    name = name,
)

fun TableSessionOpenedByDto.toDomain(): TableSessionOpenedBy = TableSessionOpenedBy(
    id = id,
    name = name,
)
