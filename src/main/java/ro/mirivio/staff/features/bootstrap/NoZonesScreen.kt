/*
 * Shows a fixed message for an account with no usable zones, naming the role it was given, with a
 * single logout button.
 */
package ro.mirivio.staff.features.bootstrap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Contul nu are nicio zonă de lucru: rolul primit și delogarea. */
@Composable
fun NoZonesScreen(role: String, onLogout: () -> Unit) {
    // statusBarsPadding keeps the title below the system status bar before the xl padding is
    // added.
    Column(
        Modifier.fillMaxSize().background(PpbColors.canvas).statusBarsPadding().padding(PpbSpacing.xl),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        Text("Nicio zonă disponibilă", style = PpbTokens.typography.titleXl, color = PpbColors.ink)
        // The role is inserted exactly as given, so an empty role renders as empty parentheses.
        Text(
            "Rolul tău ($role) nu are acces la nicio zonă a aplicației. Cere administratorului drepturile necesare.",
            style = PpbTokens.typography.bodyL,
            color = PpbColors.muted,
        )
        // Logging out is the only action on this screen; what it does is up to the caller.
        PpbPrimaryButton(label = "Deconectare", onClick = onLogout)
    }
}
