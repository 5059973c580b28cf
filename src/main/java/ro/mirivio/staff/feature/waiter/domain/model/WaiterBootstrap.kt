/*
 * Immutable data class grouping the user, restaurant name, locations, shifts, optional membership,
 * ability set and structure version; isStale defaults to false.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class WaiterBootstrap(
    val user: WaiterUser,
    val restaurantName: String,
    val locations: List<WaiterLocation>,
    val shifts: List<WaiterShift>,
    val activeMembership: WaiterMembership?,
    val abilities: Set<String>,
    val structureVersion: Long,
    val isStale: Boolean = false
)
