/*
 * Lists orders and revenue per hour from OwnerPeakViewModel inside the owner tab frame; when no
 * hours come back, the empty state names how many days were checked.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbEmptyState
import ro.mirivio.staff.core.ui.components.PpbZoneTab

/** Orele de vârf: comenzile și încasările pe fiecare oră a ultimelor zile. */
@Composable
fun OwnerPeakScreen(
    onLogout: () -> Unit,
    onTabSelected: (OwnerTab) -> Unit,
    zones: List<PpbZoneTab>,
    onZoneClick: (String) -> Unit,
    viewModel: OwnerPeakViewModel = hiltViewModel(),
) {
    OwnerTabFrame(OwnerTab.PEAK, onLogout, onTabSelected, zones, onZoneClick) {
        OwnerLoaded(viewModel) { peak ->
            if (peak.hours.isEmpty()) PpbEmptyState("Nicio comandă", "În ultimele ${peak.days} zile nu au fost comenzi.")
            peak.hours.forEach { peakHour ->
                OwnerFigure("%02d:00".format(peakHour.hour), "${peakHour.orders} comenzi · ${StaffFormatters.lei(peakHour.revenue)}")
            }
        }
    }
}
