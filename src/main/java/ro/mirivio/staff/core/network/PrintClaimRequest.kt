package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
class PrintClaimRequest
