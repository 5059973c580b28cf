/*
 * Gives each owner report screen a view model that loads one gateway report and exposes it as an
 * OwnerLoad state. The abstract base holds the state and starts a load from init and again on each
 * refresh. When the suspending fetch finishes, it replaces the whole state with either the data or
 * a humanized error. Each subclass only passes one RetrofitOwnerGateway method reference as the
 * fetch, so Hilt injects the gateway and the base does the rest.
 */
package ro.mirivio.staff.features.owner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.gateway.RetrofitOwnerGateway
import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.network.AttentionDto
import ro.mirivio.staff.core.network.DeliveryDto
import ro.mirivio.staff.core.network.OpsTimingDto
import ro.mirivio.staff.core.network.OwnerHomeDto
import ro.mirivio.staff.core.network.OwnerZonesDto
import ro.mirivio.staff.core.network.PeakHoursDto
import ro.mirivio.staff.core.network.SalesChangeDto

/** Starea unui ecran al patronului: se încarcă, a eșuat cu [error] sau are [data]. */
data class OwnerLoad<T>(val loading: Boolean = true, val data: T? = null, val error: String? = null)

/** Încarcă raportul la deschidere și la [refresh] (butonul „Reîncearcă”). */
abstract class OwnerLoadViewModel<T>(private val fetch: suspend () -> T) : ViewModel() {
    /**
     * Starts as loading with no data or error, so the screen shows progress before the first fetch
     * completes.
     */
    private val state = MutableStateFlow(OwnerLoad<T>())
    val ui: StateFlow<OwnerLoad<T>> = state

    /**
     * fetch is a constructor property of this class, so it is already set when this runs during
     * construction.
     */
    init { refresh() }

    fun refresh() {
        // copy keeps any earlier data while clearing the error, so a retry after a failure shows
        // loading instead of the old message.
        state.value = state.value.copy(loading = true, error = null)
        viewModelScope.launch {
            // runCatching sends any throwable from fetch to the second branch. Either branch
            // builds a fresh OwnerLoad, so a failure drops data loaded earlier and a success
            // clears the error.
            state.value = runCatching { fetch() }.fold(
                { OwnerLoad(loading = false, data = it) },
                { OwnerLoad(loading = false, error = ApiErrors.humanize(it)) },
            )
        }
    }
}

@HiltViewModel
class OwnerHomeViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<OwnerHomeDto>(gateway::home)

@HiltViewModel
class OwnerSalesViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<SalesChangeDto>(gateway::salesChange)

@HiltViewModel
class OwnerAttentionViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<AttentionDto>(gateway::attention)

@HiltViewModel
class OwnerPeakViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<PeakHoursDto>(gateway::peakHours)

@HiltViewModel
class OwnerDeliveriesViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<List<DeliveryDto>>(gateway::deliveries)

@HiltViewModel
class OwnerOpsViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<OpsTimingDto>(gateway::opsTiming)

/** Zonele cu întârzieri (pagina „Zone întârziate”). */
@HiltViewModel
class OwnerZonesViewModel @Inject constructor(gateway: RetrofitOwnerGateway) : OwnerLoadViewModel<OwnerZonesDto>(gateway::zones)
