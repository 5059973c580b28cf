/*
 * Maps the waiter bootstrap, shift membership and shift summary responses to domain models. The
 * bootstrap mapper passes its optional active membership to the membership mapper, so both parse
 * status through MembershipStatus.from. collectedTotal is computed here in Double arithmetic: for
 * example, 120.5 cash plus 80 card plus 0 other gives 200.5.
 */
package ro.mirivio.staff.feature.waiter.data.mapper

import ro.mirivio.staff.feature.waiter.data.remote.WaiterBootstrapDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterMembershipDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterShiftSummaryDto
import ro.mirivio.staff.feature.waiter.domain.model.MembershipStatus
import ro.mirivio.staff.feature.waiter.domain.model.WaiterBootstrap
import ro.mirivio.staff.feature.waiter.domain.model.WaiterLocation
import ro.mirivio.staff.feature.waiter.domain.model.WaiterMembership
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShift
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShiftSummary
import ro.mirivio.staff.feature.waiter.domain.model.WaiterUser

/**
 * abilities becomes a set, so duplicate entries collapse into one. A missing
 * active_shift_membership stays null.
 */
fun WaiterBootstrapDto.toDomain(): WaiterBootstrap = WaiterBootstrap(
    user = WaiterUser(user.id, user.name, user.email),
    restaurantName = restaurant.name,
    locations = locations.map { WaiterLocation(it.id, it.name) },
    shifts = available_shifts.map { WaiterShift(it.id, it.name) },
    activeMembership = active_shift_membership?.toDomain(),
    abilities = abilities.toSet(),
    structureVersion = structure_version,
)

/**
 * A null role_label falls back to "Ospătar". The DTO's role field is not carried over.
 */
fun WaiterMembershipDto.toDomain(): WaiterMembership =
    WaiterMembership(id, shift_id, MembershipStatus.from(status), role_label ?: "Ospătar")

/** Totalul încasat e suma numerarului, cardului și altor metode. */
fun WaiterShiftSummaryDto.toDomain(): WaiterShiftSummary = WaiterShiftSummary(
    inShift = in_shift,
    cashToHandOver = collected.cash,
    card = collected.card,
    other = collected.other,
    collectedTotal = collected.cash + collected.card + collected.other,
    tablesOpened = tables.opened,
    tablesClosed = tables.closed,
    volume = tables.volume,
)
