package ro.mirivio.staff.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Builds the Material 3 light [ColorScheme] from the [Brand] palette.
 *
 *  - primary / inverse primary / surface tint = brand red
 *  - secondary / tertiary = ink
 *  - inverse surface uses the dark variants
 */
fun brandColorScheme(): ColorScheme = lightColorScheme(
    primary = Brand.red,
    onPrimary = Color.White,
    primaryContainer = Brand.red,
    onPrimaryContainer = Color.White,
    inversePrimary = Brand.red,
    secondary = Brand.ink,
    onSecondary = Brand.bg,
    secondaryContainer = Brand.surface,
    onSecondaryContainer = Brand.ink,
    tertiary = Brand.ink,
    onTertiary = Brand.bg,
    tertiaryContainer = Brand.surface,
    onTertiaryContainer = Brand.ink,
    background = Brand.bg,
    onBackground = Brand.ink,
    surface = Brand.surface,
    onSurface = Brand.ink,
    surfaceVariant = Brand.bg,
    onSurfaceVariant = Brand.muted,
    surfaceTint = Brand.red,
    inverseSurface = Brand.dark,
    inverseOnSurface = Brand.darkText,
    error = Brand.danger,
    onError = Color.White,
    errorContainer = Brand.surface,
    onErrorContainer = Brand.danger,
    outline = Brand.border,
    outlineVariant = Brand.border,
    scrim = Brand.ink.copy(alpha = 0.6f),
    surfaceBright = Brand.surface,
    surfaceDim = Brand.bg,
    surfaceContainerLowest = Brand.surface,
    surfaceContainerLow = Brand.bg,
    surfaceContainer = Brand.bg,
    surfaceContainerHigh = Brand.bg,
    surfaceContainerHighest = Brand.bg,
)

/**
 * Brand shapes: every Material 3 slot is square (`RoundedCornerShape(0.dp)`).
 */
private val Square = RoundedCornerShape(0.dp)
/**
 * Built once when the file loads, and brandShapes returns this same instance on every call. All
 * five slots share one zero-radius shape, so wherever this is passed to MaterialTheme, any
 * component whose default shape reads one of these slots draws square corners. Changing Square
 * changes every slot together.
 */
private val BrandShapes = Shapes(
    extraSmall = Square,
    small = Square,
    medium = Square,
    large = Square,
    extraLarge = Square,
)

/** Shared square-cornered [Shapes] for the brand theme. */
fun brandShapes(): Shapes = BrandShapes
