package ro.mirivio.staff

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ro.mirivio.staff.features.courier.CourierDeliveryScreen
import ro.mirivio.staff.navigation.Routes

/**
 * Builds the delivery detail destination. Confirming a delivery pushes the handover screen above
 * this one rather than replacing it.
 */
internal fun courierDeliveryContent(
    nav: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    CourierDeliveryScreen(
        onBack = remember(nav) { { nav.popBackStack() } },
        onConfirmed = remember(nav) {
            { publicId: String -> nav.navigate(Routes.courierHandover(publicId)) }
        },
        onUndelivered = remember(nav) {
            { publicId: String -> nav.navigate(Routes.courierUndelivered(publicId)) }
        },
    )
}
