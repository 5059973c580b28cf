/*
 * Holds one table record in the waiter feature's remote layer, mapped to JSON by
 * kotlinx.serialization using the snake_case property names as keys.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

/**
 * On decoding, a missing key takes its default, but id, service_area_id, code, name and status
 * have no default, so a payload lacking any of them fails to decode.
 */
@Serializable
data class WaiterTableDto(
    val id: Long,
    val service_area_id: Long,
    val code: String,
    val name: String,
    val capacity: Int? = null,
    val display_order: Int = 0,
    val is_active: Boolean = true,
    val is_bookable: Boolean = true,
    val status: String,
    val session_id: Long? = null,
    val session_status: String? = null,
    val operational_status: String = "FREE",
    val can_resume: Boolean = false,
    val version: Long = 1,
    val is_visible: Boolean = false,
    val can_open: Boolean = false,
    val responsibility: String = "UNASSIGNED",
    val responsible_waiter: WaiterResponsibleDto? = null,
    val opened_by: WaiterOpenedByDto? = null
)
