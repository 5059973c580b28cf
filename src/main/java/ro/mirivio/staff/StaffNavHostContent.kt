/*
 * Builds the staff screen as a column that stacks session and version banners above one navigation
 * host holding every staff destination. StaffNavHostContent is built with the session callbacks,
 * the nav controller, the start route and the shell state, and its invoke reads the shell state
 * and the activity's version gate to choose which banners to show, then registers the routes.
 * Destinations are grouped into one nested graph per Zone, keyed by that zone's graphRoute and
 * opening on the zone's own start route. Route holds the route patterns and typed argument lists,
 * and each placeholder in braces is matched by name to a navArgument.
 */
package ro.mirivio.staff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.core.session.ShellState
import ro.mirivio.staff.core.version.rememberDownloadAction
import ro.mirivio.staff.core.version.UpdateBanner
import ro.mirivio.staff.core.version.UnconfiguredBanner
import ro.mirivio.staff.features.owner.OwnerTab
import ro.mirivio.staff.navigation.Zone
import ro.mirivio.staff.navigation.StaleAbilitiesBanner

// Conținutul ecranului staff: bannere de sesiune/versiune deasupra grafului de navigație.
internal class StaffNavHostContent(private val currentZone: Zone?, private val logoutViewModel: LogoutViewModel, private val toLogin: () -> Unit, private val activity: MainActivity, private val nav: NavHostController, private val startRoute: String, private val toZone: (String) -> Unit, private val shellState: State<ShellState>) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold padding comes first, then the status and navigation bar insets are added on
        // top of it.
        val modifier = Modifier.padding(padding).statusBarsPadding().navigationBarsPadding()
        Column(modifier = modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
            // Bannerul de abilități expirate apare doar când există o zonă activă.
            if (currentZone != null && shellState.value.abilitiesStale) {
                // logout gets toLogin as its callback, so the jump to login is left to the view
                // model.
                val logout: () -> Unit = {
                    logoutViewModel.logout(toLogin)
                }
                // The banner only gets the logout lambda, so its action ends the session rather
                // than refreshing abilities.
                StaleAbilitiesBanner(logout)
            }
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so the banners keep the last value while the activity is in the background.
            val versionState = activity.versionGate.state.collectAsStateWithLifecycle()
            // Each read takes the current value of the collected state, so the check and the
            // banner below see the same snapshot in one composition.
            if (versionState.value.showBanner) {
                // The download action is built from the whole version state, not just the banner
                // flag.
                val downloadAction = rememberDownloadAction(versionState.value)
                // Dismissal goes back to versionGate, so the banner hides only once the gate emits
                // a state with showBanner false.
                val dismissBanner: () -> Unit = {
                    activity.versionGate.dismissBanner()
                }
                UpdateBanner(versionState.value, downloadAction, dismissBanner)
            }
            // This check is independent of showBanner, so the update and unconfigured banners can
            // show together.
            if (versionState.value.unconfigured) {
                UnconfiguredBanner()
            }
            // startRoute must be one of the routes registered below, or the host has no start
            // destination to open.
            NavHost(navController = nav,
                    startDestination = startRoute) {
                    // Bootstrap is the only route given both toLogin and toZone, so it can send
                    // the user either way.
                    composable(route = Route.BOOTSTRAP,
                                    content = { StaffBootstrapRoute(toLogin, toZone, nav, this, it) })
                    composable(route = Route.LOGIN,
                                    content = { StaffLoginRoute(toZone, this, it) })
                    // The {role} placeholder has no arguments list, so Navigation reads it as a
                    // string.
                    composable(route = Route.NO_ZONES,
                                    content = { StaffNoZonesRoute(logoutViewModel, toLogin, this, it) })

                    // Schimbă tabul owner păstrând starea salvată a fiecărui tab.
                    val openOwnerTab: (OwnerTab) -> Unit = { tab ->
                        nav.navigate(tab.route) {
                            // Popping to the owner home with saveState keeps the back stack of the
                            // tab being left, so it can be restored later.
                            popUpTo(Route.OWNER) {
                                saveState = true
                            }
                            // launchSingleTop stops a tap on the current tab from pushing a second
                            // copy. For example, moving from owner/sales to owner/ops saves the
                            // sales stack, and returning to sales restores it through
                            // restoreState.
                            launchSingleTop = true
                            restoreState = true
                        }
                    }

                    // The owner graph opens on Route.OWNER, and every owner tab lives inside it,
                    // which is what popUpTo(Route.OWNER) relies on.
                    navigation(startDestination = Route.OWNER,
                                    route = Zone.OWNER.graphRoute) {
                            composable(route = Route.OWNER,
                                            content = { StaffOwnerHomeRoute(logoutViewModel, toLogin, openOwnerTab, Zone.OWNER, nav, shellState, this, it) })
                            // Ops and zones-late get only nav, without the logout, tab switch or
                            // shell state that the other owner tabs receive.
                            composable(route = Route.OWNER_OPS,
                                            content = { StaffOwnerOpsRoute(nav, this, it) })
                            composable(route = Route.OWNER_SALES,
                                            content = { StaffOwnerSalesRoute(logoutViewModel, toLogin, openOwnerTab, Zone.OWNER, nav, shellState, this, it) })
                            composable(route = Route.OWNER_ATTENTION,
                                            content = { StaffOwnerAttentionRoute(logoutViewModel, toLogin, openOwnerTab, nav, Zone.OWNER, shellState, this, it) })
                            composable(route = Route.OWNER_PEAK,
                                            content = { StaffOwnerPeakRoute(logoutViewModel, toLogin, openOwnerTab, Zone.OWNER, nav, shellState, this, it) })
                            composable(route = Route.OWNER_ZONES_LATE,
                                            content = { StaffOwnerZonesLateRoute(nav, this, it) })
                            composable(route = Route.OWNER_DELIVERIES,
                                            content = { StaffOwnerDeliveriesRoute(logoutViewModel, toLogin, openOwnerTab, nav, Zone.OWNER, shellState, this, it) })
                    }

                    navigation(startDestination = Route.KITCHEN,
                                    route = Zone.KITCHEN.graphRoute) {
                            // Here the content is a lambda returned by a factory, not one written
                            // inline.
                            composable(route = Route.KITCHEN,
                                            content = kitchenZoneContent(logoutViewModel, toLogin, Zone.KITCHEN, nav, shellState))
                    }

                    navigation(startDestination = Route.BAR,
                                    route = Zone.BAR.graphRoute) {
                            composable(route = Route.BAR,
                                            content = barZoneContent(logoutViewModel, toLogin, Zone.BAR, nav, shellState))
                    }

                    navigation(startDestination = Route.COURIER,
                                    route = Zone.COURIER.graphRoute) {
                            composable(route = Route.COURIER,
                                            content = courierZoneContent(logoutViewModel, toLogin, Zone.COURIER, nav, shellState))
                            // publicId comes from the path, so a delivery, its handover and its
                            // undelivered screen all share one order id.
                            composable(route = Route.COURIER_DELIVERY,
                                            arguments = Route.DELIVERY_ARGS,
                                            content = courierDeliveryContent(nav))
                            composable(route = Route.COURIER_HANDOVER,
                                            arguments = Route.COURIER_ORDER_ARGS,
                                            content = courierHandoverContent(nav))
                            composable(route = Route.COURIER_UNDELIVERED,
                                            arguments = Route.COURIER_ORDER_ARGS,
                                            content = CourierUndeliveredDestination(nav))
                            // The cash screen has no path arguments.
                            composable(route = Route.COURIER_CASH,
                                            content = CourierCashDestination(nav))
                    }

                    navigation(startDestination = Route.OPERATOR,
                                    route = Zone.OPERATOR.graphRoute) {
                            composable(route = Route.OPERATOR,
                                            content = OperatorDestination(logoutViewModel, toLogin, Zone.OPERATOR, nav, shellState))
                    }

                    navigation(startDestination = Route.WAITER,
                                    route = Zone.WAITER.graphRoute) {
                            // The waiter home and the table screen share this graph, so going back
                            // from a table lands on the waiter home.
                            composable(route = Route.WAITER,
                                            content = WaiterDestination(logoutViewModel, toLogin, Zone.WAITER, nav, shellState))
                            // This route gets activity as well as nav, unlike the other zone
                            // screens.
                            composable(route = Route.WAITER_TABLE,
                                            arguments = Route.TABLE_ARGS,
                                            content = { TableSessionRoute(activity, nav, logoutViewModel, toLogin, Zone.WAITER, shellState)(this, it) })
                    }

            }
        }
    }
}

// Rutele și argumentele grafului de navigație staff.
internal object Route {
    /**
     * Route strings must be unique across the host, since Navigation matches destinations by these
     * patterns.
     */
    const val BOOTSTRAP = "bootstrap"
    const val LOGIN = "login"
    /**
     * The role placeholder means a role segment must follow the no-zones path when it is opened.
     */
    const val NO_ZONES = "no-zones/{role}"
    const val OWNER = "owner"
    const val OWNER_OPS = "owner/ops"
    const val OWNER_SALES = "owner/sales"
    const val OWNER_ATTENTION = "owner/attention"
    const val OWNER_PEAK = "owner/peak"
    const val OWNER_ZONES_LATE = "owner/zones-late"
    const val OWNER_DELIVERIES = "owner/deliveries"
    const val KITCHEN = "kitchen"
    const val BAR = "bar"
    const val WAITER = "waiter"

    // `assignmentVersion` e opțional în query și are implicit "0".
    const val WAITER_TABLE = "waiter/table/{tableId}?versiune={assignmentVersion}"
    const val COURIER = "courier"
    const val COURIER_DELIVERY = "courier/delivery/{publicId}"
    const val COURIER_HANDOVER = "courier/delivery/{publicId}/handover"
    const val COURIER_UNDELIVERED = "courier/delivery/{publicId}/undelivered"
    const val COURIER_CASH = "courier/cash"
    const val OPERATOR = "operator"
    /**
     * Keys here must match the placeholders in WAITER_TABLE. In the query, versiune is bound to
     * assignmentVersion.
     */
    val TABLE_ARGS = listOf(
        navArgument("tableId") { type = NavType.StringType },
        navArgument("assignmentVersion") {
            type = NavType.StringType
            // With the default, "waiter/table/12" gives assignmentVersion "0", while
            // "waiter/table/12?versiune=3" gives "3".
            defaultValue = "0"
        },
    )
    /**
     * Used only by the courier delivery route, whose pattern has a single publicId segment.
     */
    val DELIVERY_ARGS = listOf(
        navArgument("publicId") { type = NavType.StringType },
    )
    /**
     * Holds the same publicId argument as DELIVERY_ARGS and is used by both the handover and
     * undelivered routes.
     */
    val COURIER_ORDER_ARGS = listOf(
        navArgument("publicId") { type = NavType.StringType },
    )
}
