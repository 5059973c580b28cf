/*
 * Shows the table-session destination inside the staff navigation graph. The class is built once
 * with the activity, nav controller, logout view model and shell state, then invoked as a
 * composable for each back stack entry. Each call gets a TableBillViewModel from Hilt and hands
 * its bind function and title to TableSessionScreen. Zone tabs are read from shell state on every
 * recomposition, while the waiter zone is always marked active.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.core.session.ShellState
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel
import ro.mirivio.staff.feature.waiter.presentation.TableSessionScreen
import ro.mirivio.staff.feature.waiter.presentation.TableSessionTitle
import ro.mirivio.staff.navigation.Zone

/**
 * The full-screen table-session screen destination. This route owns its
 * [TableBillViewModel]; the top nav still offers the zone tabs and logout.
 */
internal class TableSessionRoute(

    private val activity: MainActivity,

    private val nav: NavHostController,

    private val logoutViewModel: LogoutViewModel,

    private val toLogin: () -> Unit,

    private val currentZone: Zone,

    private val shellState: State<ShellState>,

    ) {

    /**
     * The operator form lets the nav graph call the route like a function.
     */
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {

        // Without an explicit owner, hiltViewModel uses the nearest view model store owner, which
        // inside a nav host is this destination's back stack entry.
        val billVm = hiltViewModel<TableBillViewModel>()

        // Remembered per view model so the callback stays the same instance across recompositions
        // and only changes when billVm does.
        val bindBill = remember(billVm) { billVm::bind }

        // onNavigate maps the tapped tab route back to a Zone with first, which throws
        // NoSuchElementException if no Zone has that route.
        TableSessionScreen(
            onBack = remember(activity, nav) {
                {
                    // The open table is forgotten on activity.lastRoute before the pop.
                    activity.lastRoute.forgetOpenTable()
                    nav.popBackStack()
                }
            },
            onLogout = remember(logoutViewModel, toLogin) {
                { logoutViewModel.logout(toLogin) }
            },
            zones = shellState.value.zones.map { PpbZoneTab(it.route, it.label) },
            activeRoute = Zone.WAITER.route,
            onNavigate = remember(currentZone, nav) {
                { route: String ->
                    navigateToZone(currentZone, nav, Zone.entries.first { it.route == route })
                }
            },
            title = {
                TableSessionTitle(billVm)
            },
            actions = {
                PpbTopNavTrailingActions(
                    onLogout = remember(logoutViewModel, toLogin) {
                        { logoutViewModel.logout(toLogin) }
                    },
                )
            },
            bindBill = bindBill,
        )
    }

}
