/*
 * Square-cornered Material 3 buttons in the staff palette. The primary button wraps Button with a
 * filled action colour. The secondary button goes through PpbOutlinedButton, the one place that
 * makes OutlinedButton square and defaults its border and text to ink. Both the primary and the
 * secondary button set a minimum height of PpbDimensions.secondaryAction (48dp) and show the label
 * in the label typography.
 */
package ro.mirivio.staff.core.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

/** Acțiunea principală: plin, în culoarea de acțiune. */
@Composable
fun PpbPrimaryButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // Only the enabled container and content colours are set, so the disabled look keeps the
    // ButtonDefaults colours.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = PpbDimensions.secondaryAction),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = PpbColors.action, contentColor = PpbColors.onAction),
    ) { Text(label, style = PpbTokens.typography.label) }
}

/** Acțiunea secundară: contur în culoarea textului. */
@Composable
fun PpbSecondaryButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    PpbOutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = PpbDimensions.secondaryAction),
        enabled = enabled,
    ) { Text(label, style = PpbTokens.typography.label) }
}

/** Buton cu contur, colțuri drepte. */
@Composable
fun PpbOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = PpbColors.ink),
    border: BorderStroke? = BorderStroke(PpbDimensions.hairline, PpbColors.ink),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Every parameter except shape is passed through. Callers can change colours, border or
    // padding, but always get RectangleShape.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RectangleShape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        content = content,
    )
}
