/*
 * A location with a numeric id and a display name.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class WaiterLocation(val id: Long, val name: String)
