package ro.mirivio.staff.core.version

data class AppVersionState(
    val status: AppVersionStatus = AppVersionStatus.Ok,
    val currentVersion: String? = null,
    val notes: String? = null,
    val downloadUrl: String? = null,
    val dismissedFor: String? = null,           // version for which the banner was dismissed
    val unconfigured: Boolean = false,
) {
    /** Show banner when update available + not yet dismissed for this version. */
    val showBanner: Boolean
        get() = status == AppVersionStatus.UpdateAvailable && dismissedFor != currentVersion

    /** True when the current app version is blocked. */
    val isBlocked: Boolean get() = status == AppVersionStatus.Blocked

    /**
     * Both null and blank URLs count as no download.
     */
    val canDownload: Boolean get() = !downloadUrl.isNullOrBlank()
}
