package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

@Serializable
data class PrintJobDto(val id: Long)
