/*
 * Builds the bootstrap screen for the navigation graph, passing the login and zone callbacks
 * straight through and adding a no-zones callback that navigates with the user's role.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ro.mirivio.staff.features.bootstrap.BootstrapScreen
import ro.mirivio.staff.navigation.Routes

@Composable
fun StaffBootstrapRoute(
    toLogin: () -> Unit,
    toZone: (String) -> Unit,
    nav: NavHostController,

    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Remembered per nav, so the screen gets the same lambda on each recomposition while the
    // controller stays the same.
    val onNavigateToNoZones = remember(nav) {
        { role: String ->
            nav.navigate(Routes.noZones(role)) {
                // Empties the back stack, so Back cannot return to the bootstrap screen.
                popUpTo(0) { inclusive = true }
            }
        }
    }
    BootstrapScreen(onNavigateToLogin = toLogin, onNavigateToZone = toZone, onNavigateToNoZones = onNavigateToNoZones)
}
