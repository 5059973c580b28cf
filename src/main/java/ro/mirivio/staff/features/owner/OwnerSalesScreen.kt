/*
 * Compares the current period's sales total with the previous one and shows the percentage change,
 * inside the owner tab frame.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbZoneTab

/** Vânzările perioadei curente față de perioada dinainte. */
@Composable
fun OwnerSalesScreen(
    onLogout: () -> Unit,
    onTabSelected: (OwnerTab) -> Unit,
    zones: List<PpbZoneTab>,
    onZoneClick: (String) -> Unit,
    viewModel: OwnerSalesViewModel = hiltViewModel(),
) {
    OwnerTabFrame(OwnerTab.SALES, onLogout, onTabSelected, zones, onZoneClick) {
        OwnerLoaded(viewModel) { sales ->
            OwnerFigure(sales.current?.let { "${it.from} – ${it.to}" } ?: "Perioada curentă", StaffFormatters.lei(sales.current_total))
            OwnerFigure(sales.previous?.let { "${it.from} – ${it.to}" } ?: "Perioada dinainte", StaffFormatters.lei(sales.previous_total))
            // The sign is always printed. Example: 12.34 gives "+12.3%", -4.0 gives "-4.0%", null
            // a dash.
            OwnerFigure("Schimbare", sales.change_pct?.let { "%+.1f%%".format(it) } ?: "—")
        }
    }
}
