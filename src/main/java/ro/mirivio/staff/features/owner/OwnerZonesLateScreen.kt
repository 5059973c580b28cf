/*
 * Shows the zones report inside the owner drill-in frame: one figure per zone with its late and
 * active counts and average minutes, or an empty state when the list has no zones.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.components.PpbEmptyState

/** Zonele de livrare cu comenzi active, cele întârziate întâi. */
@Composable
fun OwnerZonesLateScreen(onNavigateBack: () -> Unit, viewModel: OwnerZonesViewModel = hiltViewModel()) {
    OwnerDrillInFrame(OwnerTab.ZONES_LATE.label, onNavigateBack) {
        OwnerLoaded(viewModel) { result ->
            if (result.zones.isEmpty()) PpbEmptyState("Nicio livrare activă", "Nu sunt comenzi în drum spre vreo zonă.")
            result.zones.forEach { zone ->
                OwnerFigure(zone.name, "${zone.late} întârziate din ${zone.active} · ${minutes(zone.avg_minutes)}")
            }
        }
    }
}
