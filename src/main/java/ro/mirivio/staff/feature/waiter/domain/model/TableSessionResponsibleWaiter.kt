/*
 * An id plus an optional name for the session's responsible waiter.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableSessionResponsibleWaiter(val id: String, val name: String?)
