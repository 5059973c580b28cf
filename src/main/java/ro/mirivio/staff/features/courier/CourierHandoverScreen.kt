/*
 * Shows the handover screen for a delivery: the amount to collect, a cash field and three ways to
 * settle. The title gets the order number once the detail has loaded. The full-page error only
 * shows while there is no detail; later errors appear inline above the buttons. Each button calls
 * `handOver` with "cash", "card" or "owner". The `done` flag from the view model triggers
 * `onDone`.
 */
package ro.mirivio.staff.features.courier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbTokens

@Composable
fun CourierHandoverScreen(
    onDone: () -> Unit,
    onBack: () -> Unit,
    viewModel: CourierHandoverViewModel = hiltViewModel(),
) {
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // Keyed on `done`, so the effect runs again only when the flag changes. `onDone` fires once,
    // when it becomes true after a successful handover.
    LaunchedEffect(ui.done) { if (ui.done) onDone() }
    val detail = ui.detail
    CourierPage(if (detail == null) "Predare" else "Predare #${detail.order_number}", onBack) {
        when {
            // This branch is reached only when loading failed before any detail arrived. Retry
            // calls `load` again.
            detail == null && ui.error != null -> PpbErrorState(ui.error.orEmpty(), viewModel::load)
            detail == null -> PpbLoadingState("Se încarcă livrarea…")
            else -> {
                Text("De încasat", style = PpbTokens.typography.label, color = PpbColors.muted)
                // `to_collect` is the server's amount due. `handOver` sends it unchanged for
                // "card".
                Text(StaffFormatters.lei(detail.to_collect), style = PpbTokens.typography.numericXl, color = PpbColors.ink)
                // The view model prefills this field with `to_collect` as text. Only the "cash"
                // method reads what is typed here.
                CourierField("Numerar primit", ui.amount, viewModel::onAmount, KeyboardType.Decimal, "amount")
                ui.error?.let { Text(it, color = PpbColors.action, style = PpbTokens.typography.bodyM) }
                val full = Modifier.fillMaxWidth()
                // All three buttons are disabled while `busy`. `handOver` also returns early when
                // `busy` is set, so a quick double tap cannot settle twice.
                PpbPrimaryButton("Încasat numerar", { viewModel.handOver("cash") }, full, enabled = !ui.busy)
                PpbSecondaryButton("Plătit cu cardul", { viewModel.handOver("card") }, full, enabled = !ui.busy)
                PpbSecondaryButton("Lasă patronului", { viewModel.handOver("owner") }, full, enabled = !ui.busy)
            }
        }
    }
}
