/*
 * Body that sends the chosen draft lines, identified by line key, together with optional notes.
 */
package ro.mirivio.staff.feature.waiter.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SendWaveRequest(
    val line_keys: List<String>,
    val notes: String? = null,
)
