/*
 * The result of a settlement request.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * status has no default, so the JSON must include it.
 */
@Serializable
data class SettlementOutcomeDto(
    /** "settled" or "deferred". */
    val status: String,
    val message: String? = null,
)

/**
 * A short name for Wrapped<SettlementOutcomeDto>.
 */
typealias WrappedSettlementOutcome = Wrapped<SettlementOutcomeDto>
