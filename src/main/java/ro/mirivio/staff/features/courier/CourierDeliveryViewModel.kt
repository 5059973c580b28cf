/*
 * Loads one delivery, picked by the `publicId` route argument, and exposes it together with the
 * step actions the server allows for it. `load` and `progress` both pass a server reply to `show`,
 * so the detail and the action buttons always come from the latest response. `busy` holds the step
 * being sent and blocks a second step until the call has finished. A failed call only sets `error`
 * and keeps any detail that is already loaded.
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
import ro.mirivio.staff.core.network.ProgressRequest

/** Detaliul livrării și pașii pe care îi permite serverul. */
data class CourierDeliveryUiState(
    val detail: DeliveryDetailDto? = null,
    val actions: List<CockpitActionUi> = emptyList(),
    /** Acțiunea trimisă acum. */
    val busy: CockpitActionUi? = null,
    val error: String? = null,
)

/** Încarcă livrarea din ruta `courier/delivery/{publicId}` și o duce la pasul următor. */
@HiltViewModel
class CourierDeliveryViewModel @Inject constructor(
    private val api: ApiService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * `checkNotNull` throws `IllegalStateException` when the view model is built if the route has
     * no `publicId` argument.
     */
    private val publicId: String = checkNotNull(savedStateHandle["publicId"])
    private val state = MutableStateFlow(CourierDeliveryUiState())
    val ui: StateFlow<CourierDeliveryUiState> = state

    /**
     * Runs once on creation. The screen can call `load` again to retry.
     */
    init { load() }

    fun load() {
        viewModelScope.launch {
            // On failure, `detail` and `actions` stay as they were, so a failed reload does not
            // blank a screen that has already loaded.
            runCatching { api.deliveryDetail(publicId).data }
                .onSuccess(::show)
                .onFailure { e -> state.update { it.copy(error = ApiErrors.humanize(e)) } }
        }
    }

    /** Pașii de drum (ridicată, am ajuns); predarea și nelivrarea au ecranele lor. */
    fun progress(action: CockpitActionUi) {
        // While a step is in flight, further taps return here and send nothing.
        if (state.value.busy != null) return
        // Setting `busy` before the launch makes the guard above hold at once. Clearing `error`
        // drops the message from an earlier attempt.
        state.update { it.copy(busy = action, error = null) }
        viewModelScope.launch {
            // `action.to` is the target state sent to the server. The reply is the updated detail,
            // so the action list is rebuilt from it.
            runCatching { api.progressDelivery(publicId, ProgressRequest(action.to)).data }
                .onSuccess(::show)
                .onFailure { e -> state.update { it.copy(error = ApiErrors.humanize(e)) } }
            // `runCatching` keeps the exception from escaping, so this line runs after success and
            // after failure, and `busy` is always cleared.
            state.update { it.copy(busy = null) }
        }
    }

    /**
     * Replaces the whole action list. For example, a reply with one action leaves exactly one
     * button. A successful reply also clears any old error.
     */
    private fun show(detail: DeliveryDetailDto) {
        state.update {
            it.copy(detail = detail, actions = detail.actions.map { action -> CockpitActionUi(action.to, action.label) }, error = null)
        }
    }
}
