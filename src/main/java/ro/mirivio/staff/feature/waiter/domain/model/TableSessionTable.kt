/*
 * Table details for a session; the service area id and name are optional.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableSessionTable(
  val id: String,
  val code: String,
  val name: String,
  val locationId: String,
  val serviceAreaId: String?,
  val serviceAreaName: String?,
)
