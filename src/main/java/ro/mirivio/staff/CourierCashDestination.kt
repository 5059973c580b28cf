/*
 * Maps the courier cash destination to CourierCashScreen, whose back action pops one entry off the
 * given controller's back stack.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ro.mirivio.staff.features.courier.CourierCashScreen

/**
 * The back lambda is remembered per nav, so each recomposition of this entry reuses it until the
 * controller changes.
 */
internal fun CourierCashDestination(nav: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val onBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
        CourierCashScreen(onBack)
    }
