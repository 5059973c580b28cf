package ro.mirivio.staff.features.courier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.DeliveryDto
import ro.mirivio.staff.core.network.TransitionRequest

/** Lista curierului: livrările lui în curs și cele gata de preluat. */
data class CourierUiState(
    val loading: Boolean = true,
    val mine: List<DeliveryDto> = emptyList(),
    val available: List<DeliveryDto> = emptyList(),
    /** Livrarea pe care rulează o acțiune. */
    val busyId: String? = null,
    val error: String? = null,
)

/** Încarcă livrările și trimite preluarea, eliberarea și pornirea lor. */
@HiltViewModel
class CourierViewModel @Inject constructor(
    private val api: ApiService,
) : ViewModel() {

    private val state = MutableStateFlow(CourierUiState())
    val ui: StateFlow<CourierUiState> = state

    fun refresh() { viewModelScope.launch { load() } }

    fun claim(publicId: String) = act(publicId) { api.claimDelivery(publicId) }

    fun start(publicId: String) = act(publicId) { api.transitionDelivery(publicId, TransitionRequest("delivering")) }

    fun release(publicId: String) = act(publicId) {
        // Răspunsul e gol: un cod de eroare nu aruncă, așa că îl verificăm aici.
        val response = api.releaseDelivery(publicId)
        if (!response.isSuccessful) throw HttpException(response)
    }

    private suspend fun load() {
        runCatching { api.deliveries().data }
            .onSuccess { list ->
                state.update {
                    it.copy(
                        loading = false,
                        error = null,
                        mine = list.filter { delivery -> delivery.mine && delivery.status !in DONE },
                        available = list.filter { delivery -> delivery.status == "ready" },
                    )
                }
            }
            .onFailure { e -> state.update { it.copy(loading = false, error = ApiErrors.humanize(e)) } }
    }

    /** O acțiune pe rând; după ea lista se reîncarcă, iar eroarea acțiunii rămâne afișată. */
    private fun act(publicId: String, call: suspend () -> Unit) {
        if (state.value.busyId != null) return
        state.update { it.copy(busyId = publicId) }
        viewModelScope.launch {
            val failure = runCatching { call() }.exceptionOrNull()
            load()
            state.update { it.copy(busyId = null, error = failure?.let(ApiErrors::humanize) ?: it.error) }
        }
    }

    private companion object {
        val DONE = setOf("delivered", "undelivered")
    }
}
