/*
 * Shows the courier's cash session. Until a session has loaded, it shows either an error with a
 * retry or a loader. After that it shows the opening time, the expected amount and each cash
 * entry. A closed session adds the handed-over amount and the difference. An open one shows the
 * closing form, whose fields and button feed CourierCashViewModel.
 */
package ro.mirivio.staff.features.courier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import ro.mirivio.staff.core.ui.theme.PpbTokens

@Composable
fun CourierCashScreen(onBack: () -> Unit, viewModel: CourierCashViewModel = hiltViewModel()) {
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // Local copy so session can be smart-cast in the else branch.
    val session = ui.session
    CourierPage("Casa", onBack) {
        when {
            // An error replaces the page only while no session has loaded; later errors appear
            // inside the closing form instead.
            session == null && ui.error != null -> PpbErrorState(ui.error.orEmpty(), viewModel::load)
            session == null -> PpbLoadingState("Se încarcă sesiunea de numerar…")
            else -> {
                Text("Deschisă la ${StaffFormatters.clock(session.opened_at)}", style = PpbTokens.typography.bodyM, color = PpbColors.muted)
                Text("Așteptat: ${StaffFormatters.lei(session.expected)}", style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
                session.entries.forEach { entry ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // A missing order number shows as a bare "#".
                        Text("#${entry.order_number.orEmpty()} · ${StaffFormatters.clock(entry.at)}", style = PpbTokens.typography.bodyM, color = PpbColors.ink)
                        Text(StaffFormatters.lei(entry.amount), style = PpbTokens.typography.numeric, color = PpbColors.ink)
                    }
                }
                // closed_at chooses between the summary and the form, so a successful close
                // switches the screen as soon as the view model stores the returned session.
                if (session.closed_at != null) {
                    // Închisă: ce s-a predat și diferența față de suma așteptată.
                    Text("Casa a fost închisă la ${StaffFormatters.clock(session.closed_at)}.", style = PpbTokens.typography.bodyL, color = PpbColors.ink)
                    // A null handed_over or difference is displayed as 0.
                    Text("Predat: ${StaffFormatters.lei(session.handed_over ?: 0.0)}", style = PpbTokens.typography.numeric, color = PpbColors.ink)
                    // Only an exact zero difference gets the success color; any other value,
                    // including null, uses the action color.
                    Text("Diferență: ${StaffFormatters.lei(session.difference ?: 0.0)}", style = PpbTokens.typography.numericStrong,
                        color = if (session.difference == 0.0) PpbColors.success else PpbColors.action)
                } else {
                    Text("ÎNCHIDE CASA", style = PpbTokens.typography.label, color = PpbColors.muted)
                    // Prefers the closing context's expected amount and falls back to the
                    // session's when no context is loaded.
                    Text("De predat: ${StaffFormatters.lei(ui.context?.expected ?: session.expected)}", style = PpbTokens.typography.numeric, color = PpbColors.ink)
                    CourierField("Suma predată", ui.handedOver, viewModel::onHandedOver, KeyboardType.Decimal, "handedOver")
                    CourierField("Observație", ui.note, viewModel::onNote, KeyboardType.Text, "note")
                    ui.error?.let { Text(it, color = PpbColors.action, style = PpbTokens.typography.bodyM) }
                    // Disabled while a close request is in flight.
                    PpbPrimaryButton("Închide casa", viewModel::close, Modifier.fillMaxWidth(), enabled = !ui.busy)
                }
            }
        }
    }
}
