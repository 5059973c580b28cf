/*
 * Body for closing a table session. The Kotlin property is mapped to the force_close_reason JSON
 * key.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloseSessionRequest(
    @SerialName("force_close_reason") val forceCloseReason: String? = null,
)
