/*
 * Shows the day's figures from OwnerHomeViewModel as label-value rows, plus two rows that open
 * pages outside the bottom bar. minutes formats an optional average as whole minutes or a dash.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbZoneTab

/** Acasă la patron: cifrele zilei și intrările spre timpi și zonele întârziate. */
@Composable
fun OwnerHomeScreen(
    onLogout: () -> Unit,
    onTabSelected: (OwnerTab) -> Unit,
    zones: List<PpbZoneTab>,
    onZoneClick: (String) -> Unit,
    viewModel: OwnerHomeViewModel = hiltViewModel(),
) {
    OwnerTabFrame(OwnerTab.HOME, onLogout, onTabSelected, zones, onZoneClick) {
        OwnerLoaded(viewModel) { home ->
            OwnerFigure("Încasări azi", StaffFormatters.lei(home.revenue_today))
            OwnerFigure("Comenzi azi", "${home.orders_today}")
            OwnerFigure("Comenzi deschise", "${home.open_orders}")
            OwnerFigure("Comenzi întârziate", "${home.late_orders}")
            OwnerFigure("De urmărit", "${home.attention_count}")
            // minutes rounds to whole minutes. Example: 13.6 gives "14 min", null gives "—".
            OwnerFigure("Preparare medie", minutes(home.avg_prep_minutes))
            OwnerFigure("Curieri activi", "${home.active_couriers}")
            // OPS and ZONES_LATE are not among the five bottom-bar tabs, so these rows are how the
            // home tab reaches them.
            OwnerFigure("Timpi", "›", onClick = { onTabSelected(OwnerTab.OPS) })
            OwnerFigure("Zone întârziate", "›", onClick = { onTabSelected(OwnerTab.ZONES_LATE) })
        }
    }
}

/** „14 min”, sau „—” când nu există o medie. */
internal fun minutes(value: Double?): String = value?.let { "%.0f min".format(it) } ?: "—"
