package ro.mirivio.staff.features.printer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Secțiunea de imprimantă din foaia de cont. */
@Composable
fun PrinterSection() {
    Text("IMPRIMANTĂ", style = PpbTokens.typography.label, color = PpbColors.muted)
}
