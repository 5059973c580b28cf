/*
 * Response wrapper that holds a single membership under the membership key.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterMembershipResponseDto(val membership: WaiterMembershipDto)
