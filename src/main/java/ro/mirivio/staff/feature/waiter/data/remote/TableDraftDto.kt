/*
 * Unsent draft of a table session with its totals. has_unavailable defaults to false when the key
 * is missing.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TableDraftDto(
    val table_session_id: String,
    val lines: List<TableDraftLineDto> = emptyList(),
    val subtotal: Double,
    val total: Double,
    val has_unavailable: Boolean = false,
)
