/*
 * Shows what needs the owner's attention inside the owner tab frame, with the attention tab
 * marked. OwnerLoaded draws loading or error states until the view model has data. An empty list
 * shows an empty-state message; otherwise each item becomes one row.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbEmptyState
import ro.mirivio.staff.core.ui.components.PpbZoneTab

/** Ce cere atenția patronului: comenzi întârziate, decontări lăsate lui, nelivrate. */
@Composable
fun OwnerAttentionScreen(
    onLogout: () -> Unit,
    onTabSelected: (OwnerTab) -> Unit,
    zones: List<PpbZoneTab>,
    onZoneClick: (String) -> Unit,
    viewModel: OwnerAttentionViewModel = hiltViewModel(),
) {
    OwnerTabFrame(OwnerTab.ATTENTION, onLogout, onTabSelected, zones, onZoneClick) {
        OwnerLoaded(viewModel) { attention ->
            if (attention.items.isEmpty()) PpbEmptyState("Totul e în regulă", "Nimic nu cere atenția acum.")
            // The label joins the non-null title and detail; the value is the clock time of
            // item.at.
            attention.items.forEach { item ->
                OwnerFigure(listOfNotNull(item.title, item.detail).joinToString(" · "), StaffFormatters.clock(item.at))
            }
        }
    }
}
