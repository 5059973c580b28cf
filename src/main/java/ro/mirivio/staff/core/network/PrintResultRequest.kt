/*
 * Print-outcome payload: a required status, plus an optional reason and device id, the latter
 * serialized as device_id.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrintResultRequest(
    val status: String,
    val reason: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
)
