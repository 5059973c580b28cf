package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

/**
 * Wire DTO for the waiter bootstrap payload.
 */
@Serializable
data class WaiterBootstrapDto(
    val user: WaiterUserDto,
    val restaurant: WaiterRestaurantDto,
    val locations: List<WaiterLocationDto> = emptyList(),
    val available_shifts: List<WaiterShiftDto> = emptyList(),
    val active_shift_membership: WaiterMembershipDto? = null,
    val location_config: WaiterLocationConfigDto? = null,
    val abilities: List<String> = emptyList(),
    val structure_version: Long = 0L,
)
