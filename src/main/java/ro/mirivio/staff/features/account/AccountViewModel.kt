/*
 * Builds the account sheet state. fetch takes the identity and role labels from the me endpoint.
 * For users with the waiter zone ability, it also takes the current membership, the shift title
 * and the shift summary from the waiter repository. load replaces the whole state with the fetched
 * result. The shift actions share act, which calls the repository with the current membership,
 * fetches again and reports success through onDone. Only one action runs at a time, guarded by
 * busy.
 */
package ro.mirivio.staff.features.account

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
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.feature.waiter.domain.model.WaiterMembership
import ro.mirivio.staff.feature.waiter.domain.repository.WaiterRepository
import ro.mirivio.staff.navigation.Zone

/**
 * Identitatea vine din `me`; tura și starea din bootstrap-ul ospătarului, cash-ul și mesele din
 * sumarul turei (doar pentru cine are zona de ospătar). Acțiunile pe tură reîncarcă foaia.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val waiters: WaiterRepository,
    private val api: ApiService,
) : ViewModel() {

    private val state = MutableStateFlow(AccountUiState())
    val ui: StateFlow<AccountUiState> = state

    fun load() {
        // Keeps the current content while loading; a successful fetch replaces the whole state,
        // which also resets loading, busy and message to their defaults.
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            runCatching { fetch() }
                .onSuccess { state.value = it }
                .onFailure { e -> state.update { it.copy(loading = false, error = ApiErrors.humanize(e)) } }
        }
    }

    /**
     * Uses the membership's shiftId rather than its id, and generates a new idempotency key on
     * each call.
     */
    fun enterShift(onDone: () -> Unit) =
        act(AccountShiftAction.ENTER, onDone) { waiters.joinShift(it.shiftId, UUID.randomUUID().toString()) }

    fun startBreak(onDone: () -> Unit) = act(AccountShiftAction.BREAK, onDone) { waiters.startBreak(it.id) }

    fun resume(onDone: () -> Unit) = act(AccountShiftAction.RESUME, onDone) { waiters.resume(it.id) }

    fun leave(onDone: () -> Unit) = act(AccountShiftAction.LEAVE, onDone) { waiters.leave(it.id) }

    /** Rulează acțiunea pe tura curentă, apoi citește din nou starea; [onDone] doar după reușită. */
    private fun act(action: AccountShiftAction, onDone: () -> Unit, call: suspend (WaiterMembership) -> WaiterMembership) {
        // Without a membership (a non-waiter, or before load has finished), every action does
        // nothing.
        val membership = state.value.membership ?: return
        if (state.value.busy) return
        state.update { it.copy(busy = true, error = null, message = null) }
        viewModelScope.launch {
            // The membership returned by call is discarded, and the sheet is rebuilt from a full
            // fetch. If the action succeeds but the fetch fails, the failure branch shows the
            // error and onDone is not called.
            runCatching { call(membership); fetch() }
                .onSuccess {
                    // The fetched state already has busy false, so only the success message is
                    // added.
                    state.value = it.copy(message = action.done)
                    onDone()
                }
                .onFailure { e -> state.update { it.copy(busy = false, error = ApiErrors.humanize(e)) } }
        }
    }

    private suspend fun fetch(): AccountUiState {
        val me = api.me().data
        // Falls back to the single role when the roles list is empty.
        val roles = me.roles.ifEmpty { listOf(me.role) }
        var next = AccountUiState(
            userName = me.user.name,
            userEmail = me.user.email,
            roleLabels = roles.map { ROLE_LABELS[it] ?: it },
            restaurantName = me.restaurant.name,
        )
        // The waiter fields are filled only when Zone.WAITER.ability is among the user's
        // abilities; otherwise membership, shiftTitle and summary stay null.
        if (Zone.WAITER.ability in me.abilities) {
            val bootstrap = waiters.bootstrap()
            val membership = bootstrap.activeMembership
            // shiftTitle is null when there is no membership or no shift with its shiftId.
            next = next.copy(
                membership = membership,
                shiftTitle = bootstrap.shifts.firstOrNull { it.id == membership?.shiftId }?.name,
                summary = waiters.shiftSummary(),
            )
        }
        return next
    }

    private companion object {
        /**
         * Role codes missing from this map are shown as the raw code.
         */
        val ROLE_LABELS = mapOf(
            "owner" to "Patron", "cook" to "Bucătar", "bartender" to "Barman", "courier" to "Curier",
            "operator" to "Operator", "waiter" to "Ospătar", "manager" to "Manager",
        )
    }
}
