/*
 * Shows the owner home screen with one tab per shell zone. A tab tap maps its route back to a Zone
 * and navigates there from currentZone, while logout and owner-tab selection are passed through.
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
import ro.mirivio.staff.features.owner.OwnerHomeScreen
import ro.mirivio.staff.features.owner.OwnerTab
import ro.mirivio.staff.navigation.Zone

@Composable
fun StaffOwnerHomeRoute(
    logoutViewModel: LogoutViewModel,
    toLogin: () -> Unit,
    selecteazaTabOwner: (OwnerTab) -> Unit,
    currentZone: Zone,
    nav: NavHostController,
    shell: State<ShellState>,

    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Reading shell.value during composition makes this route recompose when the zone list
    // changes.
    val ppbTabs = shell.value.zones.map { PpbZoneTab(it.route, it.label) }
    val onLogout = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
    // Keyed on currentZone, so a new zone gives a new lambda instead of one that holds the old
    // zone.
    val onZoneClick = remember(currentZone, nav) {
        { route: String ->
            val target = Zone.entries.first { it.route == route }
            // Zone.entries.first throws NoSuchElementException if no entry has the tapped route;
            // the tabs are built from shell zones, so their routes are Zone routes.
            navigateToZone(currentZone, nav, target)
        }
    }
    OwnerHomeScreen(onLogout = onLogout, onTabSelected = selecteazaTabOwner, zones = ppbTabs, onZoneClick = onZoneClick)
}
