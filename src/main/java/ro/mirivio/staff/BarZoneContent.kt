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
import ro.mirivio.staff.features.kitchen.KitchenScreen
import ro.mirivio.staff.features.kitchen.ProductionMode
import ro.mirivio.staff.navigation.Zone

// The bar zone reuses the kitchen screen in bar production mode.
internal fun barZoneContent(
    logoutViewModel: LogoutViewModel,
    toLogin: () -> Unit,
    currentZone: Zone,
    nav: NavHostController,
    shellState: State<ShellState>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val onLogout = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
    KitchenScreen(
        onLogout = onLogout,
        productionMode = ProductionMode.BAR,
        zoneTabs = shellState.value.zones.map { zone -> PpbZoneTab(zone.route, zone.label) },
        activeZoneRoute = Zone.BAR.route,
        onNavigateZone = remember(currentZone, nav) {
            { route: String ->
                Zone.entries.first { it.route == route }.let { target ->
                    navigateToZone(currentZone, nav, target)
                }
            }
        },
    )
}
