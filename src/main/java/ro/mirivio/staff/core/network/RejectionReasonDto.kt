/*
 * A rejection reason with code and label.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Both fields are required.
 */
@Serializable
data class RejectionReasonDto(
    val code: String,
    val label: String,
)

/**
 * A short name for Wrapped<List<RejectionReasonDto>>.
 */
typealias WrappedReasons = Wrapped<List<RejectionReasonDto>>
