/*
 * The push token body that PushRegistrarGateway sends.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * platform defaults to "android" and is encoded thanks to encodeDefaults.
 */
@Serializable
data class DeviceTokenRequest(
    val token: String,
    val platform: String = "android",
)
