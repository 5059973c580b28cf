package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/** O lucrare de tipărire: [status] "pending", "claimed", "printed" sau "failed"; [text] e bonul de tipărit. */
@Serializable
data class PrintJobDto(val id: Long, val status: String = "pending", val text: String = "")
