package ro.mirivio.staff

import androidx.navigation.NavHostController
import ro.mirivio.staff.navigation.Zone

// Switches to another zone graph, saving the state of the current one.
internal fun navigateToZone(currentZone: Zone?, nav: NavHostController, targetZone: Zone) {
    // Outside any zone graph (bootstrap, login) and for the zone already shown, this is a
    // no-op.
    val current = currentZone ?: return
    if (targetZone == current) return

    nav.navigate(targetZone.graphRoute) {
        // Popping the current graph inclusively with saveState keeps its back stack, so
        // restoreState brings it back when the user returns to that zone.
        popUpTo(current.graphRoute) {
            saveState = true
            inclusive = true
        }
        launchSingleTop = true
        restoreState = true
    }
}
