/*
 * Shows the login screen and, once it reports a login, forwards the string it gives to toZone.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import ro.mirivio.staff.features.login.LoginScreen

@Composable
fun StaffLoginRoute(
    toZone: (String) -> Unit,

    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    LoginScreen(onLoggedIn = toZone)
}
