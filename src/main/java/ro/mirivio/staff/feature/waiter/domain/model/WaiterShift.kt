package ro.mirivio.staff.feature.waiter.domain.model

/** O tură disponibilă în care ospătarul poate intra. */
data class WaiterShift(val id: Long, val name: String)
