/*
 * Settles a delivery's order and then marks the delivery delivered. `load` fetches the detail and
 * prefills the cash field with the amount to collect. `handOver` checks the input and sets `busy`.
 * In one coroutine it then runs the settlement (or the deferral to the owner) followed by the
 * transition to "delivered". `done` becomes true only when both calls succeed. Any failure clears
 * `busy` and shows the error.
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
import ro.mirivio.staff.core.network.DeliveryDetailDto
import ro.mirivio.staff.core.network.SettleRequest
import ro.mirivio.staff.core.network.TransitionRequest

/** Predarea: suma de încasat, numerarul primit și rezultatul. */
data class CourierHandoverUiState(
    val detail: DeliveryDetailDto? = null,
    /** Numerarul primit, așa cum e tastat. */
    val amount: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    /** Devine true când livrarea a fost predată. */
    val done: Boolean = false,
)

/** Decontează comanda (numerar, card sau lăsată patronului), apoi o marchează livrată. */
@HiltViewModel
class CourierHandoverViewModel @Inject constructor(
    private val api: ApiService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * `checkNotNull` throws at construction if the navigation route did not supply `publicId`.
     */
    private val publicId: String = checkNotNull(savedStateHandle["publicId"])
    private val state = MutableStateFlow(CourierHandoverUiState())
    val ui: StateFlow<CourierHandoverUiState> = state

    init { load() }

    fun load() {
        viewModelScope.launch {
            // A successful load, including a retry, overwrites whatever was typed with the text of
            // `to_collect`.
            runCatching { api.deliveryDetail(publicId).data }
                .onSuccess { detail -> state.update { it.copy(detail = detail, amount = detail.to_collect.toString(), error = null) } }
                .onFailure { e -> state.update { it.copy(error = ApiErrors.humanize(e)) } }
        }
    }

    /**
     * Typing clears the previous validation or server error.
     */
    fun onAmount(value: String) { state.update { it.copy(amount = value, error = null) } }

    /** [method]: "cash" cu suma tastată, "card" cu suma de încasat, sau "owner" pentru decontarea de către patron. */
    fun handOver(method: String) {
        val current = state.value
        // Taps before the detail has loaded are ignored.
        val detail = current.detail ?: return
        if (current.busy) return
        // The comma is replaced so a decimal comma parses: "12,50" becomes 12.5. Empty or
        // non-numeric text gives null. "card" and "owner" ignore the field and use `to_collect`.
        val amount = if (method == "cash") current.amount.replace(',', '.').toDoubleOrNull() else detail.to_collect
        if (amount == null) {
            state.update { it.copy(error = "Suma primită nu este validă.") }
            return
        }
        // `busy` is set before launching, so repeat calls stop at the `busy` check above.
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            runCatching {
                // The transition below runs only if this call returns without throwing. If the
                // settlement succeeds but the transition fails, a new tap runs the settlement call
                // again.
                if (method == "owner") api.deferSettlementToOwner(publicId) else api.settleOrder(publicId, SettleRequest(method, amount))
                api.transitionDelivery(publicId, TransitionRequest("delivered"))
            }
                .onSuccess { state.update { it.copy(busy = false, done = true) } }
                .onFailure { e -> state.update { it.copy(busy = false, error = ApiErrors.humanize(e)) } }
        }
    }
}
