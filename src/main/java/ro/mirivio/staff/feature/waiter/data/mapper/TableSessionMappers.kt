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
 * opened_by is required and responsible_waiter may be null. Both assignment versions are copied
 * without being compared here.
 */
fun TableSessionDto.toDomain(): TableSession = TableSession(
    id = id,
    restaurant_table = restaurant_table.toDomain(),
    opened_in_service_shift_id = opened_in_service_shift_id,
    status = status(status),
    opened_at = opened_at,
    closed_at = closed_at,
    opened_by = opened_by.toDomain(),
    responsible_waiter = responsible_waiter?.toDomain(),
    access_mode = access_mode,
    assignment_version_at_open = assignment_version_at_open,
    current_assignment_version = current_assignment_version,
)

/**
 * Case-insensitive, so "closed" also gives CLOSED. Every other value, including an empty or
 * unknown string, falls back to ACTIVE.
 */
private fun status(value: String): TableSessionStatus = when (value.uppercase()) {
    "CLOSED" -> TableSessionStatus.CLOSED
    else -> TableSessionStatus.ACTIVE
}

fun TableSessionTableDto.toDomain(): TableSessionTable = TableSessionTable(
    id = id,
    code = code,
    name = name,
    location_id = location_id,
    service_area_id = service_area_id,
    service_area_name = service_area_name,
)

fun TableSessionResponsibleWaiterDto.toDomain(): TableSessionResponsibleWaiter = TableSessionResponsibleWaiter(
    id = id,
    name = name,
)

fun TableSessionOpenedByDto.toDomain(): TableSessionOpenedBy = TableSessionOpenedBy(
    id = id,
    name = name,
)
