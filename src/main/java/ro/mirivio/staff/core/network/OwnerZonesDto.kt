/*
 * The list of zones in the owner report.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * A missing zones key decodes as empty.
 */
@Serializable
data class OwnerZonesDto(
    val zones: List<OwnerZoneDto> = emptyList(),
)
