/*
 * Serializable class with one Long, written under the snake_case JSON key assignment_version.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class OpenTableSessionRequest(val assignment_version: Long)
