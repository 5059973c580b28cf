package ro.mirivio.staff.core.version

/** Starea versiunii instalate, după cuvântul trimis de server în `status`. */
enum class AppVersionStatus {
    Ok, UpdateAvailable, Blocked;

    companion object {
        /** `"update_available"`, `"blocked"`; orice alt cuvânt înseamnă [Ok]. */
        fun from(status: String): AppVersionStatus = when (status) {
            "update_available" -> UpdateAvailable
            "blocked" -> Blocked
            else -> Ok
        }
    }
}
