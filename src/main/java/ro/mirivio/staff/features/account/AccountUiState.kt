package ro.mirivio.staff.features.account

import ro.mirivio.staff.feature.waiter.domain.model.WaiterMembership
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShiftSummary

/** Ce arată foaia de cont; [membership] și [summary] rămân null pentru cine nu e ospătar. */
data class AccountUiState(
    val loading: Boolean = false,
    val busy: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val userName: String = "",
    val userEmail: String = "",
    val roleLabels: List<String> = emptyList(),
    val restaurantName: String = "",
    val membership: WaiterMembership? = null,
    val shiftTitle: String? = null,
    val summary: WaiterShiftSummary? = null,
)
