package ro.mirivio.staff.core.ui.theme

import androidx.compose.runtime.Composable

/**
 * Acces unic la fundația Staff.
 *
 * Tipografia este rezolvată în funcție de densitatea curentă (`LocalPpbDensity`).
 */
object PpbTokens {
    val colors: PpbColors get() = PpbColors
    val spacing: PpbSpacing get() = PpbSpacing
    val dimensions: PpbDimensions get() = PpbDimensions
    val timing: PpbTiming get() = PpbTiming
    val opacity: PpbOpacity get() = PpbOpacity

    /**
     * Unlike the other tokens, typography can only be read in composition. It reads
     * LocalPpbDensity.current and follows the provided density.
     */
    val typography: PpbTypography
        @Composable
        get() = ppbTypography(LocalPpbDensity.current)
}
