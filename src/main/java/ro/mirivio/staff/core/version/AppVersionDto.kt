package ro.mirivio.staff.core.version

import kotlinx.serialization.Serializable

/**
 * Informațiile de versiune ale aplicației primite de la server.
 */
@Serializable
data class AppVersionDto(
    val current_version: String? = null,
    val current_code: Int? = null,
    val min_version: String? = null,
    val min_code: Int? = null,
    val download_url: String? = null,
    val notes: String? = null,
    val status: String = "ok",
) {
    /** Adevărat când niciunul dintre câmpurile de versiune nu este setat. */
    fun isUnconfigured(): Boolean =
        current_version == null &&
            current_code == null &&
            min_version == null &&
            min_code == null &&
            download_url == null
}
