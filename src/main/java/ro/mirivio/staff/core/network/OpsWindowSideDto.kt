/*
 * Serializable network record of a day count with from and to strings; basis defaults to null when
 * absent.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class OpsWindowSideDto(
    val days: Int,
    val from: String,
    val to: String,
    val basis: String? = null
)
