/*
 * A responsible waiter: string id and a name that is never null.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class WaiterResponsible(val id: String, val name: String)
