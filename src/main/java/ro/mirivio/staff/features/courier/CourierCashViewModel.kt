/*
 * Loads the courier's cash session together with its closing context, holds the text of the
 * closing form and sends the close request. The closed session in the response replaces the loaded
 * one, which switches CourierCashScreen to its closed summary.
 */
package ro.mirivio.staff.features.courier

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
import ro.mirivio.staff.core.network.CashCloseContextDto
import ro.mirivio.staff.core.network.CashSessionDto
import ro.mirivio.staff.core.network.CloseCashSessionRequest

data class CourierCashUiState(
    val session: CashSessionDto? = null,
    /** Cifrele de dinaintea închiderii. */
    val context: CashCloseContextDto? = null,
    val handedOver: String = "",
    val note: String = "",
    val busy: Boolean = false,
    val error: String? = null,
)

/** Sesiunea de numerar a curierului și închiderea ei cu suma predată. */
@HiltViewModel
class CourierCashViewModel @Inject constructor(
    private val api: ApiService,
) : ViewModel() {

    private val state = MutableStateFlow(CourierCashUiState())
    val ui: StateFlow<CourierCashUiState> = state

    /**
     * Loads on creation; the screen calls load again only from its error retry.
     */
    init { load() }

    fun load() {
        viewModelScope.launch {
            // Both calls run one after the other and both must succeed; if either fails, the
            // previous session and context are kept and only the error is set.
            runCatching { api.cashSession().data to api.cashCloseContext().data }
                .onSuccess { (session, context) -> state.update { it.copy(session = session, context = context, error = null) } }
                .onFailure { e -> state.update { it.copy(error = ApiErrors.humanize(e)) } }
        }
    }

    /**
     * Editing the amount clears any earlier error, such as the invalid-amount message.
     */
    fun onHandedOver(value: String) { state.update { it.copy(handedOver = value, error = null) } }
    fun onNote(value: String) { state.update { it.copy(note = value) } }

    /** Răspunsul e sesiunea închisă, cu diferența față de suma așteptată. */
    fun close() {
        val current = state.value
        if (current.busy) return
        // A comma is accepted as the decimal separator: "12,50" becomes 12.5, while an empty field
        // or "12,5,0" gives null.
        val handedOver = current.handedOver.replace(',', '.').toDoubleOrNull()
        if (handedOver == null) {
            state.update { it.copy(error = "Suma predată nu este validă.") }
            return
        }
        // busy is set before launching, so a second tap stops at the guard above.
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            // A blank note is sent as null; the amount and note come from the snapshot taken
            // before busy was set.
            runCatching { api.closeCashSession(CloseCashSessionRequest(handedOver, current.note.ifBlank { null })).data }
                .onSuccess { session -> state.update { it.copy(busy = false, session = session) } }
                .onFailure { e -> state.update { it.copy(busy = false, error = ApiErrors.humanize(e)) } }
        }
    }
}
