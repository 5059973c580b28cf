/*
 * Immutable table-session record; closedAt and responsibleWaiter are nullable, and timestamps are
 * kept as strings.
 */
package ro.mirivio.staff.feature.waiter.domain.model

/**
 * Stores the assignment version recorded at opening beside the current one.
 */
data class TableSession(
  val id: String,
  val table: TableSessionTable,
  val openedInServiceShiftId: String,
  val status: TableSessionStatus,
  val openedAt: String,
  val closedAt: String?,
  val openedBy: TableSessionOpenedBy,
  val responsibleWaiter: TableSessionResponsibleWaiter?,
  val accessMode: String,
  val assignmentVersionAtOpen: Long,
  val currentAssignmentVersion: Long,
)
