package ro.mirivio.staff.feature.waiter.domain.model

/** Sala: zonele de servire și mesele lor. */
data class WaiterFloor(val areas: List<WaiterArea>, val tables: List<WaiterTable>)

data class WaiterArea(val id: String, val name: String, val displayOrder: Int)
