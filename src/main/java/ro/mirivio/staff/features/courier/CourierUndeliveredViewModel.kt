/*
 * Holds the reason and note the courier picks and sends them as a single "undelivered" transition
 * for the delivery in the route. Nothing is loaded on creation; `submit` is the only network call.
 * `busy` blocks repeat submissions, and `done` becomes true only after the server accepts the
 * call.
 */
package ro.mirivio.staff.features.courier

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.TransitionRequest

/** Motivele din care alege curierul. */
val UNDELIVERED_REASONS = listOf("Clientul nu răspunde", "Adresă greșită", "Clientul a refuzat", "Altul")

data class CourierUndeliveredUiState(
    val reason: String? = null,
    val note: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    /** Devine true când serverul a primit nelivrarea. */
    val done: Boolean = false,
)

/** Marchează livrarea din ruta `courier/delivery/{publicId}/undelivered` ca nelivrată, cu motivul ales. */
@HiltViewModel
class CourierUndeliveredViewModel @Inject constructor(
    private val api: ApiService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // `checkNotNull` throws at construction if the route has no `publicId` argument.
    private val publicId: String = checkNotNull(savedStateHandle["publicId"])
    private val state = MutableStateFlow(CourierUndeliveredUiState())
    val ui: StateFlow<CourierUndeliveredUiState> = state

    // Picking a reason clears the last error, so a new attempt starts clean. Editing the note
    // leaves any error in place.
    fun onReason(value: String) { state.update { it.copy(reason = value, error = null) } }
    fun onNote(value: String) { state.update { it.copy(note = value) } }

    fun submit() {
        val current = state.value
        // Without a reason, `submit` returns silently.
        val reason = current.reason ?: return
        if (current.busy) return
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            // The note comes from the snapshot taken before launching, so text typed during the
            // request is not sent. `ifBlank` turns "   " into null.
            runCatching { api.transitionDelivery(publicId, TransitionRequest("undelivered", reason, current.note.ifBlank { null })) }
                .onSuccess { state.update { it.copy(busy = false, done = true) } }
                .onFailure { e -> state.update { it.copy(busy = false, error = ApiErrors.humanize(e)) } }
        }
    }
}
