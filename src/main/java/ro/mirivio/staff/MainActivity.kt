package ro.mirivio.staff

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ro.mirivio.staff.core.auth.AuthRepository
import ro.mirivio.staff.core.auth.SessionEvents
import ro.mirivio.staff.core.calls.AppVisible
import ro.mirivio.staff.core.calls.CallerInApp
import ro.mirivio.staff.core.calls.CallerPeek
import ro.mirivio.staff.core.calls.CallerPermissionGate
import ro.mirivio.staff.core.calls.IncomingCallHandoff
import ro.mirivio.staff.core.printing.BatteryExemptionGate
import ro.mirivio.staff.core.printing.PrintServiceSupervisor
import ro.mirivio.staff.core.printing.Printer
import ro.mirivio.staff.core.push.AppForeground
import ro.mirivio.staff.core.push.NotificationPermissionGate
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.core.session.ShellViewModel
import ro.mirivio.staff.core.ui.theme.LocalPpbDensity
import ro.mirivio.staff.core.ui.theme.densityForCurrentWindow
import ro.mirivio.staff.core.version.AppVersionGate
import ro.mirivio.staff.navigation.Zone

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var callHandoff: IncomingCallHandoff
    @Inject lateinit var callerInApp: CallerInApp
    @Inject lateinit var printer: Printer
    @Inject lateinit var printService: PrintServiceSupervisor
    @Inject lateinit var versionGate: AppVersionGate
    @Inject lateinit var sessionEvents: SessionEvents
    @Inject lateinit var auth: AuthRepository
    @Inject lateinit var lastRoute: LastRouteStore

    /** Route handed in through [EXTRA_DEEP_LINK], consumed by [StaffNavHost]. */
    internal val deepLink = MutableStateFlow<String?>(null)

    override fun onStart() {
        super.onStart()
        AppVisible.started = true
        // Runs on every start, including a return from the background.
        versionGate.check()
    }

    override fun onStop() {
        // Cleared before super.onStop so nothing treats the app as visible while it stops.
        AppVisible.started = false
        AppForeground.visibleScreen = null
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so getIntent returns it and the extras stripped below are stripped
        // on the kept intent.
        setIntent(intent)
        readDeepLink(intent)
    }

    private fun readDeepLink(intent: Intent?) {
        intent?.getStringExtra(EXTRA_DEEP_LINK)?.let { deepLink.value = it }
        // Incoming-call handoff: stage it for the handler, then strip the
        // extras so the same intent is not handed off twice.
        val callCustomerId = intent?.getLongExtra(EXTRA_CALL_CUSTOMER_ID, -1L)
            ?.takeIf { it > 0 }
        val callPhone = intent?.getStringExtra(EXTRA_CALL_PHONE)
        // A customer id of 0 or below counts as absent, so a handoff needs a positive id or a
        // phone number.
        if (callCustomerId != null || callPhone != null) {
            val peekTitle = intent?.getStringExtra(EXTRA_CALL_PEEK_TITLE)
            val peekLines = intent?.getStringArrayExtra(EXTRA_CALL_PEEK_LINES)
                ?.toList().orEmpty()
            // The peek exists only with a title; lines without a title are dropped.
            val peek = peekTitle?.let { CallerPeek(it, peekLines) }
            callHandoff.offer(IncomingCallHandoff.Pending(callCustomerId, callPhone, peek))
            intent?.removeExtra(EXTRA_CALL_CUSTOMER_ID)
            intent?.removeExtra(EXTRA_CALL_PHONE)
            intent?.removeExtra(EXTRA_CALL_PEEK_TITLE)
            intent?.removeExtra(EXTRA_CALL_PEEK_LINES)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras from the launching intent are read here; later intents arrive through
        // onNewIntent.
        readDeepLink(intent)
        // Sync the print service on every launch.
        printService.sync()
        // Leave the launch theme before any UI is set.
        setTheme(R.style.Theme_StaffApp)
        setContent {
            // Also the route of the first composable below; both must stay equal.
            val startDestination = "bootstrap"
            CompositionLocalProvider(LocalPpbDensity provides densityForCurrentWindow()) {
                MainActivityThemeContent(this@MainActivity, startDestination)()
            }
        }
    }

    /**
     * Root navigation: the start and login destinations plus one graph per
     * [Zone], with session, permission and deep-link effects hoisted above
     * the scaffold.
     */
    @Composable
    internal fun StaffNavHost(startDestination: String) {
        val navController = rememberNavController()
        // View models shared by every destination of this host.
        val logoutVm: LogoutViewModel = hiltViewModel()
        val shellVm: ShellViewModel = hiltViewModel()
        val shell = shellVm.ui.collectAsStateWithLifecycle()
        val shellState by shell

        // Route to Login as soon as the session expires.
        LaunchedEffect(Unit) {
            // The signal comes from the network thread that got the 401; navigation needs the
            // main thread whatever dispatcher runs this effect.
            withContext(Dispatchers.Main) {
                sessionEvents.expired.collect {
                    // popUpTo(0) with inclusive clears the whole back stack, so Back cannot return to
                    // a screen of the expired session.
                    navController.navigate("login") { popUpTo(0) { inclusive = true } }
                }
            }
        }

        // Zone of the current destination, taken from its parent graph route.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // Null on bootstrap and login, whose parent is the root graph and matches no zone.
        val currentZone = navBackStackEntry?.destination?.parent?.route?.let { route ->
            Zone.entries.firstOrNull { it.graphRoute == route }
        }

        val onLogout: () -> Unit = {
            navController.navigate("login") {
                popUpTo(0) { inclusive = true }
            }
        }

        val navigateTo: (String) -> Unit = { route ->
            // Refresh the shell state and the print service before the
            // whole backstack is replaced by the new route.
            shellVm.refresh()
            printService.sync()
            navController.navigate(route) {
                // The target route replaces everything, so Back from it leaves the app rather than
                // returning to bootstrap or login.
                popUpTo(0) { inclusive = true }
            }
        }

        NotificationPermissionGate(currentZone?.route)
        CallerPermissionGate(currentZone?.route)
        // The battery exemption is offered inside a zone to kitchen users,
        // together with whether a printer is configured.
        val printerState by printer.state.collectAsStateWithLifecycle()
        // True only inside a zone and only for profiles that include the kitchen zone.
        BatteryExemptionGate(
            currentZone != null &&
                shellState.zones.contains(Zone.KITCHEN),
            printerState.configured,
        )

        // Re-run when the link, the current zone or the allowed zones change.
        val deepLinkState = deepLink.collectAsStateWithLifecycle()
        val deepLinkValue by deepLinkState
        LaunchedEffect(deepLinkValue, currentZone, shellState.zones) {
            // A pending link waits here until a zone destination is current, so it is never
            // applied over bootstrap or login.
            if (currentZone == null) return@LaunchedEffect
            if (deepLinkValue != null) {
                // Opens the link's zone if the profile allows it and clears the link; the flow
                // change re-runs this effect, which then finds no link and does not navigate twice.
                handlePendingDeepLink(currentZone, this@MainActivity, deepLinkState, shell, navController)
                return@LaunchedEffect
            }

            // Leave a zone the profile no longer allows.
            if (currentZone !in shellState.zones) {
                // With an empty zone list the user stays where they are.
                shellState.zones.firstOrNull()?.let { navigateToZone(currentZone, navController, it) }
            }
        }

        // Zero insets make innerPadding carry no system-bar padding; screens handle insets
        // themselves.
        Scaffold(
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            StaffNavHostContent(currentZone, logoutVm, onLogout, this@MainActivity, navController, startDestination, navigateTo, shell).invoke(innerPadding)
        }
    }

    companion object {
        /** Intent extra carrying a route to open. */
        const val EXTRA_DEEP_LINK = "ppb_deep_link"

        /**
         * Intent extras of an incoming-call handoff: customer id (-1 when
         * absent), phone number, and the peek title and lines.
         */
        const val EXTRA_CALL_CUSTOMER_ID = "ppb_call_customer_id"
        const val EXTRA_CALL_PHONE = "ppb_call_phone"
        const val EXTRA_CALL_PEEK_TITLE = "ppb_call_peek_title"
        const val EXTRA_CALL_PEEK_LINES = "ppb_call_peek_lines"
    }
}
