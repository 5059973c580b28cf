package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleOptionsDto(
    val asap: Boolean = true,
    /** ISO times; the chosen one is sent as scheduled_for. */
    val slots: List<String> = emptyList(),
)
