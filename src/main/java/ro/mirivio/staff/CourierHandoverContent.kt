package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ro.mirivio.staff.features.courier.CourierHandoverScreen

/**
 * Builds the handover destination. If no "courier" entry is on the stack, popBackStack returns
 * false and nothing is popped. Back pops only this screen.
 */
internal fun courierHandoverContent(
    nav: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    CourierHandoverScreen(
        // Finishing a handover returns to the courier list, keeping it on the stack.
        onDone = remember(nav) { { nav.popBackStack("courier", false) } },
        onBack = remember(nav) { { nav.popBackStack() } },
    )
}
