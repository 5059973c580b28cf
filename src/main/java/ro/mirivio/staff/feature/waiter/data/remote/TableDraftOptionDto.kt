/*
 * Display details of one option on a draft line. qty defaults to 1 and price defaults to 0.0.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TableDraftOptionDto(
    val name: String,
    val portion: String? = null,
    val price: Double = 0.0,
    val qty: Int = 1,
    val kind: String? = null,
)
