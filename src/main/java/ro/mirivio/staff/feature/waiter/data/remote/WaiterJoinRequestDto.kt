/*
 * Body holding an optional station_id, which is null by default.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterJoinRequestDto(val station_id: Long? = null)
