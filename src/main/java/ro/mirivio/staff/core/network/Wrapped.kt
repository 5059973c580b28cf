/*
 * Serializable envelope that holds a payload of any type under data.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class Wrapped<T>(val data: T)
