/*
 * One order line with its quantity, additions, changes, included items, note, takeaway flag and
 * section.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * DeliveryDetailDto and OrderDetailDto both use this shape for their lines. Every field except
 * name has a default, and quantity falls back to 1.
 */
@Serializable
data class OrderLineDto(
    val name: String,
    val variant: String? = null,
    val quantity: Int = 1,
    val added: List<AddedDto> = emptyList(),
    val changed: List<ChangedDto> = emptyList(),
    val included: List<IncludedDto> = emptyList(),
    val note: String? = null,
    val takeaway: Boolean = false,
    /** "kitchen" or "bar". */
    val section: String? = null,
)
