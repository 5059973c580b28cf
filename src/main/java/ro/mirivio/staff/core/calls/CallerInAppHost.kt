/*
 * Shows the pending caller's card as a band at the top of the screen. The band reads
 * CallerInApp.peek, which follows the handoff's pending call, and disappears once that value is
 * null. Its close button calls dismiss, which clears the handoff, so the next emitted value is
 * null and the band goes away.
 */
package ro.mirivio.staff.core.calls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Banda apelantului, sus peste interfață, cât timp [CallerInApp] are o fișă de arătat. */
@Composable
fun CallerInAppHost(callerInApp: CallerInApp) {
    // The initial value is null, so nothing shows before the first emission. Collection runs only
    // while the lifecycle is at least started.
    val peek by callerInApp.peek.collectAsStateWithLifecycle(null)
    // An early return composes nothing when there is no card. The same happens when the handoff
    // has a call that carries no peek.
    val shown = peek ?: return
    // statusBarsPadding comes before background, so the surface color starts below the status bar.
    // The md padding sits inside the hairline border.
    Row(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .background(PpbColors.surface)
            .border(PpbDimensions.hairline, PpbColors.action)
            .padding(PpbSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the title next to it carries the
        // information.
        PpbIcon(PpbIcons.telefon, null, tint = PpbColors.action)
        Spacer(Modifier.width(PpbSpacing.sm))
        // weight(1f) gives the text column all leftover width, keeping the close button at its
        // natural size at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(shown.title, style = PpbTokens.typography.titleM, color = PpbColors.ink)
            // Each line becomes its own Text under the title; an empty list leaves only the title.
            shown.lines.forEach { Text(it, style = PpbTokens.typography.bodyM, color = PpbColors.muted) }
        }
        // Closing drops the handed-off call entirely rather than hiding it, so the operator screen
        // can no longer pick it up.
        PpbSecondaryButton(label = "Închide", onClick = callerInApp::dismiss)
    }
}
