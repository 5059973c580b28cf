/*
 * Body for claiming a print job.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * deviceId is written as device_id and may be null.
 */
@Serializable
class PrintClaimRequest(@SerialName("device_id") val deviceId: String? = null)
