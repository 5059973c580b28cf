/*
 * Keeps the whole phone order in one StateFlow and changes it only through state.update, while
 * server calls go through act, which sets busy, launches in viewModelScope and turns any failure
 * into a readable message. A call handed over by IncomingCallHandoff resets the form, fills in and
 * searches the phone, and may load a customer. The cart is opened with the first added product,
 * and after each cart change or change of type, address or zone it is read again so the totals
 * match. place reuses one key across retries until a placement succeeds, and reset keeps the
 * reference data loaded in init.
 */
package ro.mirivio.staff.features.operator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import ro.mirivio.staff.core.calls.IncomingCallHandoff
import ro.mirivio.staff.core.network.AddCartItemRequest
import ro.mirivio.staff.core.network.AddressDto
import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.PlaceCallOrderRequest
import ro.mirivio.staff.core.network.ProductDto
import ro.mirivio.staff.core.network.SaveAddressRequest
import ro.mirivio.staff.core.network.UpdateCartItemRequest
import ro.mirivio.staff.core.network.allProducts

/**
 * Comanda telefonică: caută apelantul, alege clientul și adresa, umple coșul și plasează comanda.
 * Preia apelul predat de [IncomingCallHandoff]: numărul e completat și căutat, clientul deschis.
 */
@HiltViewModel
class OperatorViewModel @Inject constructor(
    private val api: ApiService,
    private val handoff: IncomingCallHandoff,
) : ViewModel() {

    private val state = MutableStateFlow(OperatorUiState())
    val ui: StateFlow<OperatorUiState> = state

    /** Cheia plasării: aceeași la fiecare reîncercare, până când una reușește. */
    private var placeKey: String? = null

    /**
     * The three calls run one after another inside one act, so the first failure skips the rest
     * and the lists keep their empty defaults.
     */
    init {
        act {
            val zones = api.deliveryZones().data
            val schedule = api.scheduleOptions().data
            val catalog = api.allProducts().data
            state.update { it.copy(zones = zones, schedule = schedule, catalog = catalog) }
        }
        // filterNotNull skips the empty value; the pending call is cleared before the form is
        // touched.
        viewModelScope.launch {
            handoff.pending.filterNotNull().collect { call ->
                handoff.clear()
                // Resetting first means a call that arrives mid-order starts a fresh order; the
                // search and the customer load each run as their own act.
                reset()
                call.phone?.let { onPhone(it); search() }
                call.customerId?.let { pickCustomer(it) }
            }
        }
    }

    /**
     * Editing the phone drops the hits, customer, name and address, which belonged to the old
     * number; type, zone and cart stay.
     */
    fun onPhone(value: String) = state.update { it.copy(phone = value, name = "", hits = null, customer = null, addressId = null) }

    fun search() {
        val phone = state.value.phone.trim()
        // A phone that is blank after trimming sends no request.
        if (phone.isNotEmpty()) act { state.update { it.copy(hits = api.searchCustomers(phone).data) } }
    }

    fun pickCustomer(id: Long) = act {
        val customer = api.customer(id).data
        // The customer's stored phone and name replace the typed ones, a null name becoming empty;
        // addressId is cleared so another customer's address cannot stay selected.
        state.update { it.copy(customer = customer, phone = customer.phone, name = customer.name.orEmpty(), addressId = null) }
    }

    fun onName(value: String) = state.update { it.copy(name = value) }

    fun setDelivery(delivery: Boolean) {
        state.update { it.copy(delivery = delivery) }
        readCart()
    }

    /** Zona adresei, când o are, devine zona comenzii. */
    fun pickAddress(address: AddressDto) {
        // An address without a zone keeps the current one. Example: zoneId 3 and zone_id null
        // leaves 3.
        state.update { it.copy(addressId = address.id, zoneId = address.zone_id ?: it.zoneId) }
        readCart()
    }

    fun onStreet(value: String) = state.update { it.copy(street = value) }
    fun onDetails(value: String) = state.update { it.copy(details = value) }

    /** Salvează adresa nouă pe client (cu zona aleasă) și o alege. */
    fun saveAddress() {
        // The state is read once before the launch, so text typed after the tap is not sent; with
        // no customer nothing happens.
        val current = state.value
        val customer = current.customer ?: return
        act {
            // Blank details are sent as null, and the new address takes the current zoneId, which
            // may be null.
            val address = api.saveCustomerAddress(customer.id, SaveAddressRequest(current.street.trim(), current.details.trim().ifEmpty { null }, current.zoneId)).data
            // The saved address is appended locally and selected instead of reloading the
            // customer, and both input fields are cleared.
            state.update { it.copy(customer = customer.copy(addresses = customer.addresses + address), addressId = address.id, street = "", details = "") }
        }
    }

    fun pickZone(id: Long) {
        state.update { it.copy(zoneId = id) }
        readCart()
    }

    fun pickSlot(slot: String?) = state.update { it.copy(scheduledFor = slot) }

    /** Deschide configuratorul pentru [product]; null îl închide. */
    fun configure(product: ProductDto?) = state.update { it.copy(configuring = product) }

    /** Adaugă produsul configurat; coșul se deschide la primul produs. */
    fun add(variantId: Long?, selection: Map<Long, Int>, quantity: Int) {
        val product = state.value.configuring ?: return
        act {
            // The first add opens a cart and stores its id before adding the item; later adds
            // reuse that id.
            val cartId = state.value.cartId ?: api.openCart().data.id.also { id -> state.update { it.copy(cartId = id) } }
            // Each option goes out as a pair list [optionId, count]. Example: {5 to 2} becomes
            // [[5, 2]].
            val options = selection.map { (option, count) -> listOf(option, count.toLong()) }
            checked(api.addCartItem(cartId, AddCartItemRequest(product.id, variantId, options, quantity)))
            // The configurator closes only after the add succeeds; on failure it stays open and
            // the error shows in message.
            state.update { it.copy(configuring = null) }
            cart()
        }
    }

    fun setQuantity(lineKey: String, quantity: Int) = act {
        // Without a cart there is nothing to change, so the block returns early.
        checked(api.updateCartItem(state.value.cartId ?: return@act, lineKey, UpdateCartItemRequest(quantity)))
        cart()
    }

    fun remove(lineKey: String) = act {
        checked(api.removeCartItem(state.value.cartId ?: return@act, lineKey))
        cart()
    }

    fun place() {
        val current = state.value
        // With no cart id the order is refused before any request; the return yields Unit.
        val cartId = current.cartId ?: return state.update { it.copy(message = "Coșul e gol.") }
        // Delivery needs both an address and a zone; pickup needs neither.
        if (current.delivery && (current.addressId == null || current.zoneId == null)) {
            return state.update { it.copy(message = "Alege adresa și zona de livrare.") }
        }
        // The key made on the first attempt is reused by each retry after a failure and cleared
        // only on success, so the next order gets a new one.
        val key = placeKey ?: UUID.randomUUID().toString().also { placeKey = it }
        val request = PlaceCallOrderRequest(
            type = if (current.delivery) "delivery" else "pickup",
            customer_id = current.customer?.id,
            phone = current.phone.trim(),
            name = current.name.trim().ifEmpty { null },
            address_id = current.addressId.takeIf { current.delivery },
            zone_id = current.zoneId.takeIf { current.delivery },
            scheduled_for = current.scheduledFor,
        )
        act {
            val placed = api.placeCallOrder(cartId, key, request).data
            placeKey = null
            state.update { it.copy(placed = placed) }
        }
    }

    /** O comandă nouă: totul de la capăt, în afară de zone, ore și catalog. */
    fun reset() {
        placeKey = null
        // Only zones, schedule and catalog survive; cartId is dropped, so the next add opens a new
        // cart.
        state.update { OperatorUiState(zones = it.zones, schedule = it.schedule, catalog = it.catalog) }
    }

    private fun readCart() = act { cart() }

    /** Citește coșul din nou, cu totalurile pentru tipul și zona alese. */
    private suspend fun cart() {
        val current = state.value
        val cartId = current.cartId ?: return
        // Totals are asked for the current type and, only for delivery, the chosen zone.
        val cart = api.cart(cartId, if (current.delivery) "delivery" else "pickup", current.zoneId.takeIf { current.delivery }).data
        state.update { it.copy(cart = cart) }
    }

    /** Răspunsurile fără corp nu aruncă singure la eroare. */
    private fun checked(response: Response<Unit>) {
        // Retrofit returns a Response instead of throwing for non-2xx codes, so the error is
        // raised here for act to report.
        if (!response.isSuccessful) throw HttpException(response)
    }

    /** Rulează [block] cu „busy”; o eroare ajunge în mesaj, pe înțelesul omului. */
    private fun act(block: suspend () -> Unit) {
        // Each action clears the old message; busy goes back to false after the block, whether it
        // succeeded or failed.
        state.update { it.copy(busy = true, message = null) }
        viewModelScope.launch {
            runCatching { block() }.onFailure { e -> state.update { it.copy(message = ApiErrors.humanize(e)) } }
            state.update { it.copy(busy = false) }
        }
    }
}
