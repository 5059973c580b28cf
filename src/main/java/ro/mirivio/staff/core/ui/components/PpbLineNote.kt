/*
 * Renders an optional note as one row: a small icon followed by the note text, both tinted with
 * the action color. Nothing is drawn when the note is null or blank.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

@Composable
fun PpbLineNote(
    note: String?,
    modifier: Modifier = Modifier,
    maxLines: Int = 2
) {
    // Null and whitespace-only notes both end up empty here (for example "  " trims to ""), so the
    // early return below skips the whole row.
    val noteText = note?.trim().orEmpty()
    if (noteText.isEmpty()) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(PpbSpacing.xs),
        verticalAlignment = Alignment.Top
    ) {
        PpbIcon(
            resId = PpbIcons.notita,
            contentDescription = "Observație",
            tint = PpbColors.action,
            size = PpbDimensions.iconSmall
        )
        // The trimmed text is shown, and anything beyond maxLines (2 by default) is cut off with
        // an ellipsis.
        Text(
            text = noteText,
            style = PpbTokens.typography.lineNote,
            color = PpbColors.action,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
