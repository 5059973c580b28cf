/*
 * Draws a full-width warning banner saying the user's rights changed on the server, with an OK
 * button that calls the caller's `onLogout`. An outer row holds a thin warning-colored stripe on
 * the left and an inner row with icon, message and button. The banner keeps no state of its own,
 * so the caller decides when to show or remove it.
 */
package ro.mirivio.staff.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ro.mirivio.staff.core.ui.theme.PpbOutlinedButton
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Banda care anunță că drepturile utilizatorului s-au schimbat pe
 * server și oferă delogarea. */
@Composable
fun StaleAbilitiesBanner(onLogout: () -> Unit, modifier: Modifier = Modifier) {
    // `IntrinsicSize.Min` gives the row the height of its tallest child, so the stripe's
    // `fillMaxHeight` matches the content instead of growing to all the available height.
    Row(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(PpbColors.surface)
            .border(PpbDimensions.hairline, PpbColors.hairline),
        verticalAlignment = Alignment.Top,
    ) {
        // The 3 dp stripe gets its height only from the intrinsic height set on the outer row.
        Box(
            Modifier
                .width(3.dp)
                .fillMaxHeight()
                .background(PpbColors.warning),
        )
        // `weight(1f)` gives this row all the width left after the 3 dp stripe.
        Row(
            Modifier
                .weight(1f)
                .padding(horizontal = 14.dp, vertical = PpbSpacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
        ) {
            // The content description is null, so screen readers skip the icon and read only the
            // message text.
            PpbIcon(
                PpbIcons.avertisment,
                null,
                tint = PpbColors.warning,
                size = PpbDimensions.iconSmall,
            )
            // `weight(1f)` lets the message take the leftover width and wrap, so the button keeps
            // its natural width at the right edge.
            Text(
                "Drepturile tale s-au schimbat pe server.",
                color = PpbColors.ink,
                style = PpbTokens.typography.bodyL,
                modifier = Modifier.weight(1f),
            )
            // Vertical padding is 0 so the "OK" label fits inside the fixed `secondaryAction`
            // height.
            PpbOutlinedButton(
                onClick = onLogout,
                modifier = Modifier.height(PpbDimensions.secondaryAction),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = PpbColors.action,
                ),
                border = BorderStroke(1.5.dp, PpbColors.action),
                contentPadding = PaddingValues(
                    horizontal = PpbSpacing.md,
                    vertical = 0.dp,
                ),
            ) { Text("OK") }
        }
    }
}
