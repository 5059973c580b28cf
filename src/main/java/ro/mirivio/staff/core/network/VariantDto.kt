/*
 * Serializable product variant; price optional, not default unless flagged.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class VariantDto(
    val id: Long,
    val name: String,
    val price: Double? = null,
    val is_default: Boolean = false,
)
