/*
 * Shows the form for marking a delivery as not delivered. It lists `UNDELIVERED_REASONS` as radio
 * rows and adds a free-text note field. The view model stores the chosen reason and the note. The
 * submit button stays disabled until a reason is chosen and while a request runs. When the view
 * model reports `done`, `onCourier` returns to the courier list. Errors appear inline above the
 * button.
 */
package ro.mirivio.staff.features.courier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** [onCourier] întoarce la lista curierului după ce nelivrarea a fost trimisă. */
@Composable
fun CourierUndeliveredScreen(
    onCourier: () -> Unit,
    onBack: () -> Unit,
    viewModel: CourierUndeliveredViewModel = hiltViewModel(),
) {
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // Keyed on `done`, so `onCourier` fires once, when the submission succeeds.
    LaunchedEffect(ui.done) { if (ui.done) onCourier() }
    CourierPage("Nelivrată", onBack) {
        Text("MOTIVUL", style = PpbTokens.typography.label, color = PpbColors.muted)
        // The whole row is tappable. The stored reason is the displayed text itself, and that text
        // is what `submit` sends.
        UNDELIVERED_REASONS.forEach { reason ->
            Row(
                Modifier.fillMaxWidth().clickable { viewModel.onReason(reason) }.padding(vertical = PpbSpacing.sm),
                horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Plain string equality picks the filled radio icon, so at most one row looks
                // selected.
                PpbIcon(if (ui.reason == reason) PpbIcons.radioActiv else PpbIcons.radio, null, tint = PpbColors.action)
                Text(reason, style = PpbTokens.typography.bodyL, color = PpbColors.ink)
            }
        }
        // The note is optional. A blank note is sent as null.
        CourierField("Observație", ui.note, viewModel::onNote, KeyboardType.Text, "note")
        ui.error?.let { Text(it, color = PpbColors.action, style = PpbTokens.typography.bodyM) }
        // The enabled condition mirrors the guards in `submit`, which also returns when there is
        // no reason or when `busy` is set.
        PpbPrimaryButton("Marchează nelivrată", viewModel::submit, Modifier.fillMaxWidth(), enabled = ui.reason != null && !ui.busy)
    }
}
