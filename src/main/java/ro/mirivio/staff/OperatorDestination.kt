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
import ro.mirivio.staff.features.operator.OperatorScreen
import ro.mirivio.staff.navigation.Zone

/**
 * Reading shellState.value here rebuilds the tabs whenever the shell state changes. route is
 * always the operator zone's route, whatever currentZone is. onZone is remembered per currentZone
 * and nav, so it keeps the zone it was built with.
 */
internal fun OperatorDestination(logoutViewModel: LogoutViewModel, toLogin: () -> Unit, currentZone: Zone, nav: NavHostController, shellState: State<ShellState>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val onLogout: () -> Unit = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
        val tabs = shellState.value.zones.map { PpbZoneTab(it.route, it.label) }
        val route = Zone.OPERATOR.route
        // Resolves the tapped tab's route back to its zone; an unknown route throws NoSuchElementException.
        val onZone: (String) -> Unit = remember(currentZone, nav) { { tabRoute: String -> val zone = Zone.entries.first { it.route == tabRoute }; navigateToZone(currentZone, nav, zone) } }

        OperatorScreen(onLogout, tabs, route, onZone)
    }
