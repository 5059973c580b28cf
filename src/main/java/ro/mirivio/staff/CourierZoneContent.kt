/*
 * Builds the navigation destination for the courier zone by wiring CourierScreen's callbacks to
 * the NavHostController. The zone tabs come from the shell state's zone list. Picking a tab looks
 * up the matching Zone by route and passes it to navigateToZone. The delivery, handover and cash
 * screens are pushed onto the back stack above this one.
 */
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
import ro.mirivio.staff.features.courier.CourierScreen
import ro.mirivio.staff.navigation.Routes
import ro.mirivio.staff.navigation.Zone

/**
 * Each callback is wrapped in remember, keyed on the values it captures, so recomposition reuses
 * the same lambda until a key changes. Zone.entries.first throws NoSuchElementException if a tab's
 * route matches no Zone.
 */
internal fun courierZoneContent(
    logoutViewModel: LogoutViewModel,
    toLogin: () -> Unit,
    currentZone: Zone,
    nav: NavHostController,
    shellState: State<ShellState>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val onLogout = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
    CourierScreen(
        onLogout = onLogout,
        zoneTabs = shellState.value.zones.map { zone -> PpbZoneTab(zone.route, zone.label) },
        activeZoneRoute = Zone.COURIER.route,
        onNavigateZone = remember(currentZone, nav) {
            { route: String ->
                Zone.entries.first { it.route == route }.let { target ->
                    navigateToZone(currentZone, nav, target)
                }
            }
        },
        openDelivery = remember(nav) {
            { publicId: String -> nav.navigate(Routes.courierDelivery(publicId)) }
        },
        openHandover = remember(nav) {
            { publicId: String -> nav.navigate(Routes.courierHandover(publicId)) }
        },
        openCash = remember(nav) { { nav.navigate("courier/cash") } },
    )
}
