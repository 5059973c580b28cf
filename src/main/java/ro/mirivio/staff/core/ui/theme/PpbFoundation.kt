package ro.mirivio.staff.core.ui.theme

import androidx.compose.ui.unit.dp

/** Spațierile fundației Staff. */
object PpbSpacing {
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val xxl = 32.dp
}

/** Dimensiunile fixe: linii, iconițe, înălțimea acțiunilor secundare. */
object PpbDimensions {
    val hairline = 1.dp
    val icon = 24.dp
    val iconSmall = 16.dp
    val secondaryAction = 48.dp
}

/** Duratele animațiilor (niciuna folosită încă). */
object PpbTiming

/** Opacitățile fundației (niciuna folosită încă). */
object PpbOpacity
