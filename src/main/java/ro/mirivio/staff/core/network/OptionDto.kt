/*
 * Serializable network record of an id and name; price_modifier defaults to 0.0 and portion_label
 * to null when omitted.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class OptionDto(
    val id: Long,
    val name: String,
    val price_modifier: Double = 0.0,
    val portion_label: String? = null
)
