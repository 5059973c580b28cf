/*
 * Data for closing the cash drawer: the expected amount, the cash entries and the pending
 * handovers.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Each field defaults, so an empty object decodes to zero and an empty list.
 */
@Serializable
data class CashCloseContextDto(
    val expected: Double = 0.0,
    val entries: List<CashEntryDto> = emptyList(),
    val pending_handovers: Int = 0,
)

/**
 * A short name for Wrapped<CashCloseContextDto>.
 */
typealias WrappedCashCloseContext = Wrapped<CashCloseContextDto>
