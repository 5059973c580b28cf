/*
 * Lists every delivery loaded by OwnerDeliveriesViewModel as one row each, inside the owner tab
 * frame, with an empty-state message when there are none.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.components.PpbEmptyState
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.features.courier.DELIVERY_STATUS

/** Toate livrările: zona, curierul și starea fiecăreia. */
@Composable
fun OwnerDeliveriesScreen(
    onLogout: () -> Unit,
    onTabSelected: (OwnerTab) -> Unit,
    zones: List<PpbZoneTab>,
    onZoneClick: (String) -> Unit,
    viewModel: OwnerDeliveriesViewModel = hiltViewModel(),
) {
    OwnerTabFrame(OwnerTab.DELIVERIES, onLogout, onTabSelected, zones, onZoneClick) {
        OwnerLoaded(viewModel) { deliveries ->
            if (deliveries.isEmpty()) PpbEmptyState("Nicio livrare", "Nu sunt livrări în curs.")
            // A missing zone shows a dash and a missing courier "fără curier"; the status is
            // translated through DELIVERY_STATUS, and an unknown code is shown as it is.
            deliveries.forEach { delivery ->
                OwnerFigure("#${delivery.order_number} · ${delivery.zone ?: "—"} · ${delivery.courier ?: "fără curier"}", DELIVERY_STATUS[delivery.status] ?: delivery.status)
            }
        }
    }
}
