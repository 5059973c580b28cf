/*
 * Peak hours over a span of days.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * A missing days field decodes as 7.
 */
@Serializable
data class PeakHoursDto(
    val days: Int = 7,
    val hours: List<PeakHourDto> = emptyList(),
)
