package ro.mirivio.staff.feature.waiter.data.mapper

import ro.mirivio.staff.feature.waiter.data.remote.WaiterFloorDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterTableDto
import ro.mirivio.staff.feature.waiter.domain.model.TableResponsibility
import ro.mirivio.staff.feature.waiter.domain.model.TableStatus
import ro.mirivio.staff.feature.waiter.domain.model.WaiterArea
import ro.mirivio.staff.feature.waiter.domain.model.WaiterFloor
import ro.mirivio.staff.feature.waiter.domain.model.WaiterResponsible
import ro.mirivio.staff.feature.waiter.domain.model.WaiterTable

/** Zonele în ordinea lor de afișare; mesele păstrează ordinea serverului. */
fun WaiterFloorDto.toDomain(): WaiterFloor = WaiterFloor(
    areas = service_areas.sortedBy { it.display_order }.map { WaiterArea(it.id.toString(), it.name, it.display_order) },
    tables = tables.map(WaiterTableDto::toDomain),
)

/** Starea vine din `operational_status`; masa e ocupată când are o sesiune. */
fun WaiterTableDto.toDomain(): WaiterTable = WaiterTable(
    id = id.toString(),
    areaId = service_area_id.toString(),
    code = code,
    name = name,
    capacity = capacity,
    displayOrder = display_order,
    status = TableStatus.from(operational_status),
    sessionId = session_id?.toString(),
    occupied = session_id != null,
    canResume = can_resume,
    version = version,
    visible = is_visible,
    canOpen = can_open,
    responsibility = TableResponsibility.from(responsibility),
    responsible = responsible_waiter?.let { WaiterResponsible(it.id.toString(), it.name) },
    openedByName = opened_by?.name,
)
