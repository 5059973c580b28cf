package ro.mirivio.staff.feature.waiter.domain.model

/** Starea bonului fiscal al unei plăți. */
enum class FiscalStatus {
    ISSUED, PENDING, FAILED, NOT_REQUIRED, UNKNOWN;

    companion object {
        /** Fără diferență de majuscule; necunoscut sau lipsă dă [UNKNOWN]. */
        fun from(value: String?): FiscalStatus = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
