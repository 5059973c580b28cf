/*
 * Shows the no-zones screen with the role from the route arguments and a logout action that hands
 * toLogin to the logout view model.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.features.bootstrap.NoZonesScreen

@Composable
fun StaffNoZonesRoute(
    logoutViewModel: LogoutViewModel,
    toLogin: () -> Unit,

    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // A missing arguments bundle or a missing role key both yield an empty role string.
    val role = backStackEntry.arguments?.getString("role") ?: ""
    // Rebuilt only when the view model or toLogin changes.
    val onLogout = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
    NoZonesScreen(role = role, onLogout = onLogout)
}
