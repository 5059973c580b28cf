/*
 * Scales text styles to the window width. densityForCurrentWindow picks Regular at 600dp of screen
 * width or more and Compact below that. LocalPpbDensity carries the chosen density down the tree.
 * ppbTypography multiplies each base font size by that density's scale, and brandTypography
 * returns the plain Material 3 defaults.
 */
package ro.mirivio.staff.core.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Densitatea ferestrei: pe ecrane late (tabletă) textul crește. */
enum class PpbDensity(val scale: Float) { Compact(1f), Regular(1.15f) }

/** Densitatea curentă; fără furnizor (previzualizări) rămâne [PpbDensity.Compact]. */
val LocalPpbDensity = staticCompositionLocalOf { PpbDensity.Compact }

/** Alege densitatea după lățimea ferestrei curente. */
@Composable
fun densityForCurrentWindow(): PpbDensity =
    if (LocalConfiguration.current.screenWidthDp >= 600) PpbDensity.Regular else PpbDensity.Compact

/** Stilurile de text ale fundației Staff. */
class PpbTypography(
    val titleXl: TextStyle,
    val titleM: TextStyle,
    val bodyL: TextStyle,
    val bodyM: TextStyle,
    val label: TextStyle,
    val lineNote: TextStyle,
    val numeric: TextStyle,
    val numericStrong: TextStyle,
    val numericXl: TextStyle,
    val status: TextStyle,
)

/** Tipografia pentru [density], cu mărimile scalate. */
fun ppbTypography(density: PpbDensity): PpbTypography {
    /**
     * Sizes are base sp values times the scale. Under Regular, 14 becomes 16.1sp and 28 becomes
     * 32.2sp; Compact leaves them unchanged.
     */
    fun size(value: Int): TextUnit = (value * density.scale).sp
    /**
     * Weights and monospace families are fixed per style and only fontSize depends on density. The
     * 1sp letter spacing on label and status stays constant.
     */
    return PpbTypography(
        titleXl = TextStyle(fontSize = size(28), fontWeight = FontWeight.Bold),
        titleM = TextStyle(fontSize = size(18), fontWeight = FontWeight.SemiBold),
        bodyL = TextStyle(fontSize = size(16)),
        bodyM = TextStyle(fontSize = size(14)),
        label = TextStyle(fontSize = size(12), fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp),
        lineNote = TextStyle(fontSize = size(13), fontWeight = FontWeight.Medium),
        numeric = TextStyle(fontSize = size(14), fontFamily = FontFamily.Monospace),
        numericStrong = TextStyle(fontSize = size(16), fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold),
        numericXl = TextStyle(fontSize = size(28), fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold),
        status = TextStyle(fontSize = size(11), fontWeight = FontWeight.Bold, letterSpacing = 1.sp),
    )
}

/** Tipografia Material 3 a temei de marcă. */
fun brandTypography(): Typography = Typography()
