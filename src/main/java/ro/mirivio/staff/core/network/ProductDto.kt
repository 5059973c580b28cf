/*
 * Serializable product with variants, option groups and included components; fields other than id
 * and name take their defaults when missing from the JSON.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ProductDto(
    val id: Long,
    val name: String,
    val category: String? = null,
    val base_price: Double = 0.0,
    val variants: List<VariantDto> = emptyList(),
    val option_groups: List<OptionGroupDto> = emptyList(),
    val included: List<IncludedComponentDto> = emptyList(),
)
