package ro.mirivio.staff.features.kitchen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.OrderDetailDto
import ro.mirivio.staff.core.network.RejectRequest
import ro.mirivio.staff.core.network.RejectionReasonDto
import ro.mirivio.staff.core.network.TransitionRequest

data class KitchenUiState(
    val loading: Boolean = true,
    val cards: List<KitchenCardUi> = emptyList(),
    val error: String? = null,
    /** Un mesaj scurt după o acțiune (reușită sau eșuată). */
    val message: String? = null,
    /** Motivele de respingere, pentru foaia de respingere. */
    val reasons: List<RejectionReasonDto> = emptyList(),
)

/**
 * Tabla bucătăriei sau a barului: comenzile active, reîncărcate periodic cât timp ecranul e afișat
 * și după fiecare acțiune; comenzile apărute de la încărcarea trecută sunt marcate noi.
 */
@HiltViewModel
class KitchenViewModel @Inject constructor(
    private val api: ApiService,
) : ViewModel() {

    private val state = MutableStateFlow(KitchenUiState())
    val ui: StateFlow<KitchenUiState> = state

    private var mode = ProductionMode.KITCHEN
    private var orders: List<OrderDetailDto> = emptyList()
    private var known: Set<String>? = null
    private var fresh: Set<String> = emptySet()
    private var busyId: String? = null

    /** Încarcă acum și apoi la fiecare [REFRESH_MS], până când ecranul care o apelează dispare. */
    suspend fun watch(mode: ProductionMode) {
        this.mode = mode
        while (true) {
            load()
            delay(REFRESH_MS)
        }
    }

    fun retry() { viewModelScope.launch { load() } }

    private suspend fun load() {
        runCatching { api.ordersWithLines().data }
            .onSuccess { all ->
                orders = all.filter { it.status in ACTIVE && (mode.drivesWorkflow || "bar" in presentSections(it)) }
                    .sortedWith(compareBy({ it.status != "placed" }, { it.scheduled_for ?: it.placed_at }))
                val ids = orders.map { it.public_id }.toSet()
                // La prima încărcare nu e nimic de comparat, deci nicio comandă nu e nouă.
                fresh = known?.let { ids - it }.orEmpty()
                known = ids
                state.update { it.copy(loading = false, error = null) }
                show()
            }
            .onFailure { e -> state.update { it.copy(loading = false, error = ApiErrors.humanize(e)) } }
    }

    private fun show() {
        state.update { current ->
            current.copy(cards = orders.map { it.toKitchenCardUi(busy = it.public_id == busyId, isNew = it.public_id in fresh, mode = mode) })
        }
    }

    /** Butonul principal: marchează secțiunea stației gata (barul) sau trece comanda în starea următoare. */
    fun primary(card: KitchenCardUi) {
        val station = card.forwardStation
        if (station != null) act(card.publicId) { api.markSectionReady(card.publicId, station) }
        else card.primaryAction?.let { transition(card.publicId, it) }
    }

    fun secondary(card: KitchenCardUi) { card.secondaryAction?.let { transition(card.publicId, it) } }

    private fun transition(id: String, to: String) = act(id) { api.transition(id, TransitionRequest(to)) }

    fun reject(id: String, reason: String) = act(id) { api.rejectOrder(id, RejectRequest(reason)) }

    fun reprint(id: String) = act(id, done = "Retipărire trimisă") { api.reprint(id) }

    /** Aduce motivele de respingere, când se deschide foaia. */
    fun loadReasons() {
        viewModelScope.launch {
            runCatching { api.rejectionReasons().data }
                .onSuccess { reasons -> state.update { it.copy(reasons = reasons) } }
                .onFailure { e -> state.update { it.copy(message = ApiErrors.humanize(e)) } }
        }
    }

    fun dismissMessage() { state.update { it.copy(message = null) } }

    /** Rulează [call] pe comanda [id] (cardul ei e ocupat între timp), apoi reîncarcă tabla. */
    private fun act(id: String, done: String? = null, call: suspend () -> Unit) {
        if (busyId != null) return
        busyId = id
        show()
        viewModelScope.launch {
            runCatching { call() }
                .onSuccess { state.update { it.copy(message = done) } }
                .onFailure { e -> state.update { it.copy(message = ApiErrors.humanize(e)) } }
            busyId = null
            load()
        }
    }

    companion object {
        /** La câte milisecunde se reîncarcă tabla cât e afișată. */
        const val REFRESH_MS = 15_000L
        private val ACTIVE = setOf("placed", "accepted", "preparing", "ready")
    }
}
