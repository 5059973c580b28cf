package ro.mirivio.staff

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import ro.mirivio.staff.core.session.ShellState
import ro.mirivio.staff.navigation.Zone

// Opens the zone named by a pending deep link, if the shell offers it, then clears the link and its extra.
fun handlePendingDeepLink(
    currentZone: Zone?,
    activity: MainActivity,
    pendingDeepLink: State<String?>,
    shell: State<ShellState>,
    nav: NavHostController,
) {
    val pending = pendingDeepLink.value ?: return
    // Without a current zone the link is left pending, so a later call can still open it.
    if (currentZone == null) return

    val zone = shell.value.zones.find { it.route == pending }
    if (zone != null) {
        navigateToZone(currentZone, nav, zone)
    }

    // Cleared even when no shell zone matches, so an unknown route is dropped instead of retried; the
    // extra goes too, so a recreated activity does not read the link again.
    activity.deepLink.value = null
    activity.intent.removeExtra(MainActivity.EXTRA_DEEP_LINK)
}
