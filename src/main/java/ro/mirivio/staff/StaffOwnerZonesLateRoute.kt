/*
 * Hosts the late-zones screen, whose single action pops the back stack.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ro.mirivio.staff.features.owner.OwnerZonesLateScreen

/**
 * Takes no shell or zone state, so this screen shows no zone tabs.
 */
@Composable
fun StaffOwnerZonesLateRoute(
    nav: NavHostController,

    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // The explicit () -> Unit type discards popBackStack's Boolean result.
    val onNavigateBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
    // Back works even at the stack's root, where popBackStack simply returns false.
    OwnerZonesLateScreen(onNavigateBack = onNavigateBack)
}
