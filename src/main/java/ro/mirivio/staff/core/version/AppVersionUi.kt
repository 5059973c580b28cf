/*
 * Renders the app-version gate: a full-screen blocker for a blocked version, a banner for an
 * available update, and a banner for when the server has no version configured.
 * rememberDownloadAction builds the handler that the blocker and the update banner receive as
 * onDownload; it opens state.downloadUrl with an ACTION_VIEW intent. These composables only read
 * AppVersionState, and what dismissing does is left to the caller's onDismiss.
 */
package ro.mirivio.staff.core.version

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.util.Locale
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Deschide adresa de descărcare a versiunii noi; fără adresă nu face nimic. */
@Composable
fun rememberDownloadAction(state: AppVersionState): () -> Unit {
    val context = LocalContext.current
    val url = state.downloadUrl
    // Keyed on context and downloadUrl, so a new handler is built only when one of them changes.
    return remember(context, url) {
        {
            if (state.canDownload) {
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
                // activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}

/** Versiune blocată: ecran întreg care cere actualizarea. */
@Composable
fun BlockingUpdateScreen(state: AppVersionState, onDownload: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxSize().background(PpbColors.canvas).padding(PpbSpacing.xl),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        PpbIcon(PpbIcons.blocat, null, tint = PpbColors.action)
        Text("Actualizare obligatorie", style = PpbTokens.typography.titleXl, color = PpbColors.ink)
        // The install hint is appended only when currentVersion is non-null; otherwise the
        // sentence ends after its first clause.
        Text(
            "Această versiune a aplicației nu mai poate fi folosită." +
                (state.currentVersion?.let { " Instalează versiunea $it." } ?: ""),
            style = PpbTokens.typography.bodyL,
            color = PpbColors.ink,
        )
        state.notes?.let { Text(it, style = PpbTokens.typography.bodyM, color = PpbColors.muted) }
        // Without a downloadable URL no button is shown, and the screen only informs.
        if (state.canDownload) {
            // Locale.ROOT keeps the uppercase label independent of the device locale's case rules.
            PpbPrimaryButton(label = "Actualizează".uppercase(Locale.ROOT), onClick = onDownload)
        }
    }
}

/** Versiune nouă disponibilă: „Mai târziu” o ascunde pentru această versiune. */
@Composable
fun UpdateBanner(state: AppVersionState, onDownload: () -> Unit, onDismiss: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(PpbColors.surface).padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.sm),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        PpbIcon(PpbIcons.actualizeaza, null, tint = PpbColors.info, size = PpbDimensions.iconSmall)
        // The text column takes the free width, so the two buttons keep their natural size at the
        // end of the row.
        Column(Modifier.weight(1f)) {
            Text("Versiunea ${state.currentVersion} este disponibilă.", style = PpbTokens.typography.bodyL, color = PpbColors.ink)
            state.notes?.let { Text(it, style = PpbTokens.typography.bodyM, color = PpbColors.muted) }
        }
        TextButton(onClick = onDismiss) {
            Text("Mai târziu", color = PpbColors.muted, style = PpbTokens.typography.bodyM)
        }
        TextButton(onClick = onDownload) {
            Text("Actualizează".uppercase(Locale.ROOT), style = PpbTokens.typography.label)
        }
    }
}

/** Serverul nu are configurată nicio versiune a aplicației. */
@Composable
fun UnconfiguredBanner() {
    // Same row layout as UpdateBanner but with no buttons, so this banner offers no action.
    Row(
        Modifier.fillMaxWidth().background(PpbColors.surface).padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.sm),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        PpbIcon(PpbIcons.info, null, tint = PpbColors.info, size = PpbDimensions.iconSmall)
        Text("Versiunea aplicației nu este configurată pe server.", style = PpbTokens.typography.bodyM, color = PpbColors.muted)
    }
}
