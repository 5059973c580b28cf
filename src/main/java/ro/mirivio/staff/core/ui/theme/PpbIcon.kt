/*
 * Draws a drawable resource in a single tint color, and pairs such an icon with a short word in a
 * clickable row. PpbIconButton passes its tint to both the icon and the word, so the two always
 * share one color. It also draws the icon at the small icon size instead of the default.
 */
package ro.mirivio.staff.core.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/**
 * ColorFilter.tint replaces the drawable's own colors with tint while keeping its alpha. A null
 * contentDescription leaves the image with no spoken label.
 */
@Composable
fun PpbIcon(
    @DrawableRes resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = PpbColors.ink,
    size: Dp = PpbDimensions.icon,
) {
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier.size(size),
        colorFilter = ColorFilter.tint(tint),
    )
}

/**
 * Buton cu iconiță și un cuvânt: iconițele sunt forme simple, așa că [word] spune ce face butonul.
 */
@Composable
fun PpbIconButton(
    @DrawableRes resId: Int,
    word: String,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = PpbColors.ink,
) {
    // clickable is applied before heightIn and padding, so the whole row, padding included, is the
    // touch target, at least secondaryAction tall. enabled = false stops clicks but leaves the
    // tint unchanged.
    Row(
        modifier
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .heightIn(min = PpbDimensions.secondaryAction)
            .padding(horizontal = PpbSpacing.xs),
        horizontalArrangement = Arrangement.spacedBy(PpbSpacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PpbIcon(resId, contentDescription, tint = tint, size = PpbDimensions.iconSmall)
        Text(word, style = PpbTokens.typography.label, color = tint)
    }
}
