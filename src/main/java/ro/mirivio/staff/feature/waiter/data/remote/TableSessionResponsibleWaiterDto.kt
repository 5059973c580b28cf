/*
 * Responsible waiter of a table session, with a string id and an optional name.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TableSessionResponsibleWaiterDto(
    val id: String,
    val name: String? = null,
)
