/*
 * A shift membership. role defaults to "waiter", and a null role_label is replaced with "Ospătar"
 * by the mapper.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterMembershipDto(
    val id: Long,
    val shift_id: Long,
    /** "ON_DUTY", "ON_BREAK" or "LEFT". */
    val status: String,
    val role: String = "waiter",
    val role_label: String? = null,
)
