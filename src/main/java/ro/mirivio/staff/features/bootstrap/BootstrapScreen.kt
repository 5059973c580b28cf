/*
 * Shows a full-screen loader while BootstrapViewModel decides where startup leads, then calls the
 * navigation callback that matches the chosen target.
 */
package ro.mirivio.staff.features.bootstrap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.theme.PpbColors

/** Ecranul de pornire: arată încărcarea până când [BootstrapViewModel] alege destinația. */
@Composable
fun BootstrapScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToZone: (String) -> Unit,
    onNavigateToNoZones: (String) -> Unit,
    viewModel: BootstrapViewModel = hiltViewModel(),
) {
    val target by viewModel.target.collectAsStateWithLifecycle()
    // Keyed on target, so its callback fires once for each new destination; the initial null does
    // nothing.
    LaunchedEffect(target) {
        when (val destination = target) {
            BootstrapTarget.Login -> onNavigateToLogin()
            is BootstrapTarget.Zone -> onNavigateToZone(destination.graphRoute)
            is BootstrapTarget.NoZones -> onNavigateToNoZones(destination.role)
            null -> Unit
        }
    }
    // The loader stays drawn until one of the callbacks navigates away.
    PpbLoadingState("Se pornește…", Modifier.fillMaxSize().background(PpbColors.canvas))
}
