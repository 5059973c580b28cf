/*
 * Responsible waiter with a required numeric id and a required name.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WaiterResponsibleDto(
    val id: Long,
    val name: String,
)
