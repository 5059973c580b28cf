/*
 * Opens or resumes a table's session as soon as the table screen is created, and exposes loading,
 * the session or a failure message through one StateFlow. The route arguments are read once from
 * SavedStateHandle. The idempotency key is also kept there, so it survives the ViewModel being
 * recreated. open runs on init and again on each retry, always with the same key. On success it
 * records the table as the open one in LastRouteStore, then publishes the session.
 */
package ro.mirivio.staff.feature.waiter.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.feature.waiter.domain.model.TableSession
import ro.mirivio.staff.feature.waiter.domain.repository.TableSessionRepository

/**
 * Starts in loading so the first frame shows progress before open's coroutine finishes; message is
 * set only on failure and is cleared on every new attempt.
 */
data class TableSessionUiState(
    val loading: Boolean = true,
    val session: TableSession? = null,
    val message: String? = null,
)

/**
 * Deschide sau reia sesiunea mesei din rută (`tableId`, `assignmentVersion`) și o ține minte ca masă
 * deschisă. Cheia de idempotență e una pe deschidere, păstrată în [SavedStateHandle], ca o reîncercare
 * să nu deschidă a doua sesiune.
 */
@HiltViewModel
class TableSessionViewModel @Inject constructor(
    private val sessions: TableSessionRepository,
    private val lastRoute: LastRouteStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * checkNotNull throws at creation if the route carries no tableId.
     */
    private val tableId: String = checkNotNull(savedStateHandle["tableId"])
    /**
     * A missing or non-numeric version falls back to 0, e.g. "7" gives 7 and "abc" gives 0.
     */
    private val version: Long = savedStateHandle.get<String>("assignmentVersion")?.toLongOrNull() ?: 0L
    /**
     * Reused when already saved, otherwise generated and written back, so retry() and a recreated
     * ViewModel send the same key.
     */
    private val key: String = savedStateHandle["openKey"] ?: UUID.randomUUID().toString().also { savedStateHandle["openKey"] = it }
    private val state = MutableStateFlow(TableSessionUiState())
    val ui: StateFlow<TableSessionUiState> = state

    init {
        open()
    }

    fun retry() = open()

    private fun open() {
        // Clears the previous message but keeps any session already loaded.
        state.update { it.copy(loading = true, message = null) }
        viewModelScope.launch {
            // Every result other than Success becomes text through failureMessage.
            when (val result = sessions.openOrResume(tableId.toLong(), version, key)) {
                is StaffResult.Success -> {
                    // Stored before the UI state changes, so WaiterViewModel can find this table
                    // and offer to reopen it on the next start.
                    lastRoute.rememberOpenTable(tableId, version)
                    state.update { it.copy(loading = false, session = result.value) }
                }
                else -> state.update { it.copy(loading = false, message = failureMessage(result)) }
            }
        }
    }
}
