/*
 * Shows the owner operations screen, whose back action pops the top entry off the nav back stack.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ro.mirivio.staff.features.owner.OwnerOpsScreen

@Composable
fun StaffOwnerOpsRoute(
    nav: NavHostController,

    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // popBackStack returns a Boolean, and the explicit () -> Unit type drops that result.
    val onNavigateBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
    OwnerOpsScreen(onNavigateBack = onNavigateBack)
}
