/*
 * Maps the courier undelivered destination to CourierUndeliveredScreen with two exits: back pops
 * only the top entry, while the courier exit returns to the "courier" route.
 */
package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ro.mirivio.staff.features.courier.CourierUndeliveredScreen

/**
 * With inclusive set to false, popBackStack("courier", false) keeps the courier entry on the
 * stack; both lambdas are remembered per nav.
 */
internal fun CourierUndeliveredDestination(nav: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val onCourier: () -> Unit = remember(nav) { { nav.popBackStack("courier", false) } }
        val onBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
        CourierUndeliveredScreen(onCourier, onBack)
    }
