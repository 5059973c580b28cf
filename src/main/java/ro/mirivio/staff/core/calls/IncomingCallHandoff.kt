package ro.mirivio.staff.core.calls

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Apelul predat aplicației (din extra-urile intenției): stă în [pending] până îl preia ecranul
 * operatorului sau până e închis.
 */
@Singleton
class IncomingCallHandoff @Inject constructor() {
    /** Un apel predat: clientul cunoscut (id pozitiv), numărul și fișa, oricare poate lipsi. */
    data class Pending(val customerId: Long?, val phone: String?, val peek: CallerPeek?)

    private val state = MutableStateFlow<Pending?>(null)
    val pending: StateFlow<Pending?> = state

    /** Un apel nou îl înlocuiește pe cel nepreluat. */
    fun offer(call: Pending) { state.value = call }

    fun clear() { state.value = null }
}
