/*
 * Draws a minus, value, plus stepper in a row, in two sizes and with a separate enabled flag for
 * each button. The caller owns the value and changes it through the callbacks; the stepper only
 * renders the value it is given. Each button is a bordered square box whose border and glyph dim
 * when disabled. The box also handles clicks and carries a spoken description built from the
 * caller's strings.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Mărimea stepper-ului: compact în rânduri, normal pentru cantitatea produsului. */
enum class PpbStepperSize { Compact, Regular }

/** Stepper − valoare +; butoanele inactive nu răspund la atingere. */
@Composable
fun PpbQuantityStepper(
    value: Int,
    onDecrement: () -> Unit,
    onIncrement: () -> Unit,
    decrementContentDescription: String,
    incrementContentDescription: String,
    size: PpbStepperSize = PpbStepperSize.Compact,
    canDecrement: Boolean = true,
    canIncrement: Boolean = true,
) {
    // Regular uses the secondary-action size, and Compact the icon size plus medium spacing;
    // either way both buttons get the same square box.
    val box = if (size == PpbStepperSize.Regular) PpbDimensions.secondaryAction else PpbDimensions.icon + PpbSpacing.md
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The glyph is the minus sign character, not a hyphen, so it matches the width of the
        // plus.
        StepperButton("−", decrementContentDescription, canDecrement, onDecrement, box)
        Text(
            value.toString(),
            Modifier.padding(horizontal = PpbSpacing.sm),
            style = PpbTokens.typography.numericStrong,
            color = PpbColors.ink,
        )
        StepperButton("+", incrementContentDescription, canIncrement, onIncrement, box)
    }
}

@Composable
private fun StepperButton(word: String, description: String, enabled: Boolean, onClick: () -> Unit, box: Dp) {
    // With enabled false, clickable ignores taps while still reporting the Button role; the
    // semantics description gives screen readers the caller's wording for the glyph.
    Box(
        Modifier
            .size(box)
            .border(PpbDimensions.hairline, if (enabled) PpbColors.ink else PpbColors.hairline)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        // The word, not a placeholder icon, says what the button does.
        Text(word, style = PpbTokens.typography.numericStrong, color = if (enabled) PpbColors.ink else PpbColors.muted)
    }
}
