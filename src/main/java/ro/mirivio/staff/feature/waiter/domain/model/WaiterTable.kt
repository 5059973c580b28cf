/*
 * Immutable value for one table: identity, area and display order, status and optional session,
 * capability flags, responsibility and a version number; openedByName is the only property with a
 * default, which is null.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class WaiterTable(
    val id: String,
    val areaId: String,
    val code: String,
    val name: String,
    val capacity: Int?,
    val displayOrder: Int,
    val status: TableStatus,
    val sessionId: String?,
    val occupied: Boolean,
    val canResume: Boolean,
    val version: Long,
    val visible: Boolean,
    val canOpen: Boolean,
    val responsibility: TableResponsibility,
    val responsible: WaiterResponsible?,
    val openedByName: String? = null
)
