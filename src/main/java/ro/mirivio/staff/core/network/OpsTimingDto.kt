/*
 * Operations timing for the current period, an optional previous one and the steps.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * current is required; steps default to empty.
 */
@Serializable
data class OpsTimingDto(
    val current: OpsWindowSideDto,
    val previous: OpsWindowSideDto? = null,
    val steps: List<OpsStepDto> = emptyList(),
)
