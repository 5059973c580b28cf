/*
 * Shows the current period and, for each step, its average minutes now and in the previous period,
 * in a drill-in page with a back button.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/** Timpii pașilor (acceptare, preparare) în perioada curentă față de cea dinainte. */
@Composable
fun OwnerOpsScreen(onNavigateBack: () -> Unit, viewModel: OwnerOpsViewModel = hiltViewModel()) {
    OwnerDrillInFrame(OwnerTab.OPS.label, onNavigateBack) {
        OwnerLoaded(viewModel) { ops ->
            OwnerFigure("Perioada", "${ops.current.from} – ${ops.current.to}")
            // Both values go through minutes, so a missing average shows as a dash.
            ops.steps.forEach { step ->
                OwnerFigure(step.label, "${minutes(step.current_minutes)} (înainte: ${minutes(step.previous_minutes)})")
            }
        }
    }
}
