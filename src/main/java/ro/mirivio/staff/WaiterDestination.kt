package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.core.session.ShellState
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.feature.waiter.presentation.WaiterScreen
import ro.mirivio.staff.navigation.Routes
import ro.mirivio.staff.navigation.Zone

/**
 * Reading shellState.value here rebuilds the tabs whenever the shell state changes. route is
 * always the waiter zone's route, whatever currentZone is. onTable, remembered per nav, pushes the
 * table session route built from the table id and its Long total.
 */
internal fun WaiterDestination(logoutViewModel: LogoutViewModel, toLogin: () -> Unit, currentZone: Zone, nav: NavHostController, shellState: State<ShellState>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val onLogout: () -> Unit = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
        val tabs = shellState.value.zones.map { PpbZoneTab(it.route, it.label) }
        val route = Zone.WAITER.route
        // Resolves the tapped tab's route back to its zone; an unknown route throws NoSuchElementException.
        val onZone: (String) -> Unit = remember(currentZone, nav) { { tabRoute: String -> val zone = Zone.entries.first { it.route == tabRoute }; navigateToZone(currentZone, nav, zone) } }
        val onTable: (String, Long) -> Unit = remember(nav) { { tableId: String, total: Long -> nav.navigate(Routes.waiterTableSession(tableId, total)) } }

        WaiterScreen(onLogout, tabs, route, onZone, onTable)
    }
