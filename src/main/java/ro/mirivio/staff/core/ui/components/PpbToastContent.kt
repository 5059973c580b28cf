/*
 * Draws the body of a toast: a message on a dark panel. It is an extension on
 * AnimatedVisibilityScope, so it can only be called from inside an AnimatedVisibility content
 * block.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * The panel sizes itself to the text plus its padding. TopStart pins the Text to the panel's
 * top-left corner.
 */
@Composable
internal fun AnimatedVisibilityScope.PpbToastContent(
    text: String?,
) {
    // Semi-transparent ink backdrop; the message is announced politely
    // to accessibility services.
    Box(
        modifier = Modifier
            .background(PpbColors.ink.copy(alpha = 0.85f))
            .padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.md)
            .semantics { liveRegion = LiveRegionMode.Polite },
        contentAlignment = Alignment.TopStart,
    ) {
        // orEmpty turns a null text into an empty string, so the panel still draws at its padded
        // size. TextAlign.Center only centers lines within the Text's own width, which shows on
        // wrapped messages.
        Text(
            text = text.orEmpty(),
            color = PpbColors.canvas,
            style = PpbTokens.typography.bodyL,
            textAlign = TextAlign.Center,
        )
    }
}
