/*
 * Holds one option group decoded by kotlinx.serialization, with its selection limits and nested
 * options.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Fields with default values may be absent from the input and then take those defaults.
 */
@Serializable
data class OptionGroupDto(
    val id: Long,
    val name: String,
    val kind: String? = null,
    val min_select: Int = 0,
    val max_select: Int? = null,
    val is_required: Boolean = false,
    val options: List<OptionDto> = emptyList(),
)
