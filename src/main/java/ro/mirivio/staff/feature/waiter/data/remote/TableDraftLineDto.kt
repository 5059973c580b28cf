/*
 * One draft line, keyed by line_key, which the repository's update and remove calls use to address
 * it.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

/**
 * option_ids uses the same [optionId, qty] shape as AddDraftItemRequest.options, while options
 * holds display details. available defaults to true.
 */
@Serializable
data class TableDraftLineDto(
    val line_key: String,
    val product_id: String,
    val variant_id: String? = null,
    val name: String,
    val config_label: String? = null,
    val variant_name: String? = null,
    val options: List<TableDraftOptionDto> = emptyList(),
    /** [optionId, qty] pairs. */
    val option_ids: List<List<Int>> = emptyList(),
    val quantity: Int,
    val unit_price: Double,
    val line_total: Double,
    val available: Boolean = true,
    val note: String? = null,
    val takeaway: Boolean = false,
)
