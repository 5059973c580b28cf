/*
 * One attention entry: its kind, title, optional detail, public order id and time.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Only kind and title are required; the rest decode as null when missing.
 */
@Serializable
data class AttentionItemDto(
    /** "late_order", "deferred_settlement" or "undelivered". */
    val kind: String,
    val title: String,
    val detail: String? = null,
    val public_id: String? = null,
    val at: String? = null,
)
