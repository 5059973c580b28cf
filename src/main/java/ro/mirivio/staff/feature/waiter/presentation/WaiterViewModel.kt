/*
 * Holds the waiter floor state. refresh loads the bootstrap and, when the waiter is in a shift,
 * the floor of the first location. join enters a shift with a per-shift idempotency key, then
 * refreshes. On creation, the table remembered in LastRouteStore is checked and either published
 * as a pending resume or forgotten. All results land in one MutableStateFlow that the screen
 * reads, and the screen must call consumeResume after acting on resume.
 */
package ro.mirivio.staff.feature.waiter.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.feature.waiter.domain.model.MembershipStatus
import ro.mirivio.staff.feature.waiter.domain.model.WaiterBootstrap
import ro.mirivio.staff.feature.waiter.domain.model.WaiterFloor
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShift
import ro.mirivio.staff.feature.waiter.domain.repository.TableSessionRepository
import ro.mirivio.staff.feature.waiter.domain.repository.WaiterRepository

data class WaiterUiState(
    val loading: Boolean = true,
    val bootstrap: WaiterBootstrap? = null,
    val floor: WaiterFloor? = null,
    val busy: Boolean = false,
    val message: String? = null,
    /** Masa rămasă deschisă de dinainte (id, versiunea asignării), de redeschis o dată. */
    val resume: Pair<String, Long>? = null,
) {
    /**
     * In shift means an active membership that has not LEFT; no bootstrap or no membership counts
     * as not in shift.
     */
    val inShift: Boolean get() = bootstrap?.activeMembership?.let { it.status != MembershipStatus.LEFT } ?: false
}

/**
 * Sala ospătarului: fără tură arată turele disponibile, în tură mesele primei locații. La pornire,
 * masa ținută minte e reluată dacă are încă o sesiune deschisă; altfel e uitată.
 */
@HiltViewModel
class WaiterViewModel @Inject constructor(
    private val waiters: WaiterRepository,
    private val sessions: TableSessionRepository,
    private val lastRoute: LastRouteStore,
) : ViewModel() {
    private val state = MutableStateFlow(WaiterUiState())
    val ui: StateFlow<WaiterUiState> = state

    // O cheie pe tură, păstrată până la reușită, ca o reîncercare să nu dubleze intrarea.
    private val joinKeys = mutableMapOf<Long, String>()

    /**
     * Only the resume check runs on creation; loading the floor is left to the screen calling
     * refresh.
     */
    init {
        resumeOpenTable()
    }

    fun refresh() {
        // Keeps the previous bootstrap and floor while loading, so they stay visible.
        state.update { it.copy(loading = true, message = null) }
        viewModelScope.launch {
            runCatching {
                val bootstrap = waiters.bootstrap()
                // Reuses the inShift rule by wrapping the fresh bootstrap in a throwaway state.
                val inShift = WaiterUiState(bootstrap = bootstrap).inShift
                // The floor is fetched only when the waiter is in a shift and at least one
                // location exists; otherwise floor becomes null. If either call fails, the whole
                // refresh fails and the previous bootstrap and floor are kept.
                bootstrap to bootstrap.locations.firstOrNull()?.takeIf { inShift }?.let { waiters.floor(it.id) }
            }
                .onSuccess { (bootstrap, floor) -> state.update { it.copy(loading = false, bootstrap = bootstrap, floor = floor) } }
                .onFailure { e -> state.update { it.copy(loading = false, message = ApiErrors.humanize(e)) } }
        }
    }

    fun join(shift: WaiterShift) {
        // Taps are ignored while a join is running.
        if (state.value.busy) return
        // The same key is sent for repeated attempts on the same shift until one succeeds.
        val key = joinKeys.getOrPut(shift.id) { UUID.randomUUID().toString() }
        state.update { it.copy(busy = true, message = null) }
        viewModelScope.launch {
            runCatching { waiters.joinShift(shift.id, key) }
                .onSuccess {
                    // Dropping the key after success means a later join of the same shift gets a
                    // new key.
                    joinKeys.remove(shift.id)
                    state.update { it.copy(busy = false) }
                    // refresh reloads the bootstrap, which moves the screen to the tables once the
                    // membership is active.
                    refresh()
                }
                .onFailure { e -> state.update { it.copy(busy = false, message = ApiErrors.humanize(e)) } }
        }
    }

    fun consumeResume() = state.update { it.copy(resume = null) }

    private fun resumeOpenTable() {
        // Nothing remembered means nothing to resume.
        val (tableId, version) = lastRoute.openTable ?: return
        viewModelScope.launch {
            val result = sessions.getActiveSession(tableId.toLong())
            // Any result other than Success leaves both the remembered table and resume untouched,
            // so the check runs again the next time this view model is created.
            if (result is StaffResult.Success) {
                // A null active session means the table is no longer open, so it is forgotten
                // instead of reopened.
                if (result.value != null) state.update { it.copy(resume = tableId to version) } else lastRoute.forgetOpenTable()
            }
        }
    }
}
