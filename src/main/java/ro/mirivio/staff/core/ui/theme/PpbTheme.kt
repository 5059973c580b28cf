package ro.mirivio.staff.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Temă de marcă pentru Staff: schema de culori, formele și tipografia brandului
 * aplicate peste `MaterialTheme`.
 */
@Composable
fun PpbTheme(content: @Composable () -> Unit) {
    // Colors and typography come from calls made on each recomposition, while shapes stays one
    // shared value.
    MaterialTheme(
        colorScheme = brandColorScheme(),
        shapes = brandShapes(),
        typography = brandTypography(),
        content = content,
    )
}
