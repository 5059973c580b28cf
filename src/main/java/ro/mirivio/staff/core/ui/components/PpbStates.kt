/*
 * Three stateless placeholders for a screen's load cycle: a spinner with a caption, a title with
 * an explanation, and an error message with a retry button. Each one lays out a full-width,
 * centred column padded by PpbSpacing.xl, so a caller can swap between them in the same slot
 * without the layout jumping. Only the gap differs: md for loading and error, sm for empty.
 * Retrying is left entirely to the caller through onRetry.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Indicator de încărcare cu un text dedesubt. */
@Composable
fun PpbLoadingState(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its own placement applies outside the fill and padding
    // added here.
    Column(
        modifier.fillMaxWidth().padding(PpbSpacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        CircularProgressIndicator(color = PpbColors.action)
        Text(text, style = PpbTokens.typography.bodyM, color = PpbColors.muted)
    }
}

/** Nimic de arătat: un titlu și o explicație. */
@Composable
fun PpbEmptyState(title: String, message: String, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().padding(PpbSpacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        Text(title, style = PpbTokens.typography.titleM, color = PpbColors.ink)
        Text(message, style = PpbTokens.typography.bodyM, color = PpbColors.muted)
    }
}

/** O încărcare eșuată: mesajul și butonul „Reîncearcă”. */
@Composable
fun PpbErrorState(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().padding(PpbSpacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        // The error text uses the action colour rather than muted, which sets it apart from the
        // empty state's explanation.
        Text(message, style = PpbTokens.typography.bodyM, color = PpbColors.action)
        PpbSecondaryButton(label = "Reîncearcă", onClick = onRetry)
    }
}
