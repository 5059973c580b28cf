package ro.mirivio.staff.features.operator

import ro.mirivio.staff.core.network.CartDto
import ro.mirivio.staff.core.network.CustomerDto
import ro.mirivio.staff.core.network.CustomerHitDto
import ro.mirivio.staff.core.network.PlacedOrderDto
import ro.mirivio.staff.core.network.ProductDto
import ro.mirivio.staff.core.network.ScheduleOptionsDto
import ro.mirivio.staff.core.network.ZoneDto

/**
 * Comanda telefonică în lucru. [hits] e null până la prima căutare; fără [customer] comanda pleacă
 * pe [name] (client nou). Adresa și zona contează doar la livrare.
 */
data class OperatorUiState(
    val phone: String = "",
    val hits: List<CustomerHitDto>? = null,
    val customer: CustomerDto? = null,
    val name: String = "",
    val delivery: Boolean = true,
    val addressId: Long? = null,
    val street: String = "",
    val details: String = "",
    val zones: List<ZoneDto> = emptyList(),
    val zoneId: Long? = null,
    val schedule: ScheduleOptionsDto = ScheduleOptionsDto(),
    /** Ora programată; null = cât mai repede. */
    val scheduledFor: String? = null,
    val catalog: List<ProductDto> = emptyList(),
    /** Produsul deschis în configurator. */
    val configuring: ProductDto? = null,
    val cartId: Long? = null,
    val cart: CartDto? = null,
    val busy: Boolean = false,
    val message: String? = null,
    val placed: PlacedOrderDto? = null,
)
