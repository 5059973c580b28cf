/*
 * Holds one cash session for kotlinx.serialization; fields missing from the input decode to null,
 * zero or an empty entry list.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class CashSessionDto(
    val opened_at: String? = null,
    val closed_at: String? = null,
    val expected: Double = 0.0,
    val handed_over: Double? = null,
    val difference: Double? = null,
    val note: String? = null,
    val entries: List<CashEntryDto> = emptyList(),
)
