/*
 * Fetches version info in a background coroutine and exposes it as observable state. check()
 * merges each successful response, and dismissBanner() records the shown version so the update
 * banner stays hidden until the server reports another one.
 */
package ro.mirivio.staff.core.version

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import ro.mirivio.staff.core.network.ApiService

/**
 * Singleton that fetches the app version info, exposes state + dismiss action.
 */
@Singleton
class AppVersionGate @Inject constructor(
    private val api: ApiService,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later check() calls
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val _state = MutableStateFlow(AppVersionState())
    val state: StateFlow<AppVersionState> = _state

    fun check() {
        scope.launch {
            // A failed request leaves the current state unchanged.
            val dto = runCatching { api.appVersion().data }.getOrNull()
            _state.update { it.merge(dto) }
        }
    }

    fun dismissBanner() {
        _state.update { it.copy(dismissedFor = it.currentVersion) }
    }
}

fun AppVersionState.merge(dto: AppVersionDto?): AppVersionState {
    if (dto == null) return this
    // Replaces every server-backed field but keeps dismissedFor, so a dismissal survives re-checks
    // of the same version.
    return copy(
        status = AppVersionStatus.from(dto.status),
        currentVersion = dto.current_version,
        notes = dto.notes,
        downloadUrl = dto.download_url,
        unconfigured = dto.isUnconfigured(),
    )
}
