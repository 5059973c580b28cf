/*
 * Holds the order state of one table session in a single StateFlow that the UI collects. bind
 * stores the session id and loads draft, waves and catalog. Draft edits go through change and wave
 * send or cancel through waveAction; both set busy first and ignore a new call while busy is set.
 * Draft edits take the returned draft directly, while a successful wave action reloads draft and
 * waves.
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
import ro.mirivio.staff.core.network.ProductDto
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.feature.waiter.domain.model.TableDraft
import ro.mirivio.staff.feature.waiter.domain.model.TableDraftLine
import ro.mirivio.staff.feature.waiter.domain.model.TableWave
import ro.mirivio.staff.feature.waiter.domain.repository.TableOrderRepository

/**
 * Immutable screen state; every change is a copy made inside state.update.
 */
data class TableOrderUiState(
    val draft: TableDraft? = null,
    val waves: List<TableWave> = emptyList(),
    val catalog: List<ProductDto> = emptyList(),
    val query: String = "",
    /** Produsul deschis în configurator. */
    val configuring: ProductDto? = null,
    val note: String = "",
    val busy: Boolean = false,
    val message: String? = null,
) {
    /** Catalogul filtrat după căutare. */
    val products: List<ProductDto> get() = catalog.filter { it.name.contains(query.trim(), ignoreCase = true) }
}

/** Comanda mesei: catalogul, ciorna, trimiterea valurilor la bucătărie și anularea lor. */
@HiltViewModel
class TableOrderViewModel @Inject constructor(
    private val orders: TableOrderRepository,
) : ViewModel() {
    private val state = MutableStateFlow(TableOrderUiState())
    val ui: StateFlow<TableOrderUiState> = state
    /**
     * Null until bind; every action that needs a session returns early without one.
     */
    private var sessionId: String? = null

    // Cheia valului în curs: aceeași la reîncercare, nouă după un val trimis.
    private var sendKey: String? = null

    /**
     * The same id again does nothing, so repeated effects do not refetch; a new id triggers a
     * reload and a catalog fetch.
     */
    fun bind(sessionId: String) {
        if (this.sessionId == sessionId) return
        this.sessionId = sessionId
        reload()
        // A catalog failure is silent: the previous catalog stays and no message is set.
        viewModelScope.launch { (orders.catalog() as? StaffResult.Success)?.let { result -> state.update { it.copy(catalog = result.value) } } }
    }

    /**
     * Draft and waves load one after the other in the same coroutine; a failed result keeps the
     * previous value.
     */
    fun reload() {
        val id = sessionId ?: return
        viewModelScope.launch {
            val draftResult = orders.draft(id)
            val wavesResult = orders.waves(id)
            state.update {
                // The message follows only the draft result: a good draft clears any earlier
                // message even if waves failed, and a failed waves load alone shows nothing.
                it.copy(
                    draft = (draftResult as? StaffResult.Success)?.value ?: it.draft,
                    waves = (wavesResult as? StaffResult.Success)?.value ?: it.waves,
                    message = if (draftResult is StaffResult.Success) null else failureMessage(draftResult),
                )
            }
        }
    }

    fun onQueryChange(value: String) = state.update { it.copy(query = value) }

    /**
     * Each pick starts with an empty note.
     */
    fun pick(product: ProductDto) = state.update { it.copy(configuring = product, note = "") }

    /**
     * Closing the configurator keeps the note; the next pick clears it.
     */
    fun dismissConfigurator() = state.update { it.copy(configuring = null) }

    fun onNoteChange(value: String) = state.update { it.copy(note = value) }

    fun dismissError() = state.update { it.copy(message = null) }

    /**
     * Option ids are narrowed with toInt, which keeps only their low 32 bits; a blank note is sent
     * as null.
     */
    fun add(variantId: Long?, selection: Map<Long, Int>, quantity: Int) {
        // Does nothing when no product is being configured.
        val product = state.value.configuring ?: return
        val options = selection.map { (id, count) -> id.toInt() to count }
        change { orders.addItem(it, product.id, variantId, options, state.value.note.ifBlank { null }, false, quantity) }
    }

    /** O cantitate de 0 scoate linia. */
    fun setQuantity(line: TableDraftLine, quantity: Int) {
        // Any quantity at or below zero removes the line, e.g. decrementing from 1 asks for 0.
        if (quantity <= 0) remove(line) else change { orders.updateQuantity(it, line.lineKey, quantity) }
    }

    fun remove(line: TableDraftLine) = change { orders.removeItem(it, line.lineKey) }

    /** Trimite la bucătărie liniile disponibile ale ciornei, ca un val. */
    fun send() {
        val id = sessionId ?: return
        // Only available lines are sent; unavailable ones stay in the draft.
        val keys = state.value.draft?.lines?.filter { it.available }?.map { it.lineKey }.orEmpty()
        if (keys.isEmpty() || state.value.busy) return
        // Reuses the pending key after a failed send so a retry carries the same idempotency key;
        // it is cleared only on Success, so the next wave gets a new one.
        val key = sendKey ?: UUID.randomUUID().toString().also { sendKey = it }
        waveAction { orders.send(id, keys, null, key).also { if (it is StaffResult.Success) sendKey = null } }
    }

    /**
     * Cancels send no idempotency key but still go through the busy guard.
     */
    fun cancelWave(wave: TableWave) {
        val id = sessionId ?: return
        waveAction { orders.cancelWave(id, wave.id) }
    }

    /** O modificare a ciornei; ciorna primită înlocuiește copia locală și închide configuratorul. */
    private fun change(call: suspend (String) -> StaffResult<TableDraft>) {
        val id = sessionId ?: return
        // This guard also covers taps the UI does not disable, such as the stepper and delete
        // buttons.
        if (state.value.busy) return
        // Clears any old message as the request starts.
        state.update { it.copy(busy = true, message = null) }
        viewModelScope.launch {
            // On failure configuring stays set, so the configurator remains open for another try.
            when (val result = call(id)) {
                is StaffResult.Success -> state.update { it.copy(busy = false, draft = result.value, configuring = null, note = "") }
                else -> state.update { it.copy(busy = false, message = failureMessage(result)) }
            }
        }
    }

    /** Trimiterea sau anularea unui val; după succes se recitesc ciorna și valurile. */
    private fun waveAction(call: suspend () -> StaffResult<TableWave>) {
        // Same busy guard as change, shared with draft edits.
        if (state.value.busy) return
        state.update { it.copy(busy = true, message = null) }
        viewModelScope.launch {
            val result = call()
            // busy drops before reload starts, and reload does not set it, so the user can act
            // again while draft and waves are refetched.
            state.update { it.copy(busy = false, message = if (result is StaffResult.Success) null else failureMessage(result)) }
            if (result is StaffResult.Success) reload()
        }
    }
}
