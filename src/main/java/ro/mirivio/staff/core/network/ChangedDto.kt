/*
 * Serializable record with a required name and an optional portion that decodes to null when
 * absent.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChangedDto(
    val name: String,
    val portion: String? = null
)
