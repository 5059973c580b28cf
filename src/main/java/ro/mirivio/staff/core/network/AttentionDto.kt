/*
 * The owner's attention list, which decodes as empty when items is absent.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class AttentionDto(
    val items: List<AttentionItemDto> = emptyList(),
)
