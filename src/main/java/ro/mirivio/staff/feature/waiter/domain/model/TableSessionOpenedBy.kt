/*
 * An id plus an optional name for whoever opened a session.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableSessionOpenedBy(val id: String, val name: String?)
