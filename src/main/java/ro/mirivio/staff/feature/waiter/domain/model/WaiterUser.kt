/*
 * A user with a numeric id, a name and an optional email.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class WaiterUser(val id: Long, val name: String, val email: String?)
