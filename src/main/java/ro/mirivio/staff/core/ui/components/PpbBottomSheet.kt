/*
 * Modal bottom sheet with square corners on the canvas colour. It shows a title above the caller's
 * content in a full-width column with bottom padding.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Foaie de jos cu colțuri drepte și un titlu deasupra conținutului. */
@Composable
fun PpbBottomSheet(onDismiss: () -> Unit, title: String, content: @Composable () -> Unit) {
    // onDismiss runs when the user dismisses the sheet; the caller must stop composing it for the
    // sheet to go away.
    ModalBottomSheet(onDismissRequest = onDismiss, shape = RectangleShape, containerColor = PpbColors.canvas) {
        Column(Modifier.fillMaxWidth().padding(bottom = PpbSpacing.xl)) {
            Text(title, style = PpbTokens.typography.titleM, color = PpbColors.ink,
                modifier = Modifier.padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.md))
            // Content is placed below the title in the same column, so it stacks vertically.
            content()
        }
    }
}
