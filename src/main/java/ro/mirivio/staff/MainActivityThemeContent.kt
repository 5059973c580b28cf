package ro.mirivio.staff

import androidx.compose.runtime.Composable
import ro.mirivio.staff.core.ui.theme.PpbTheme

/** The activity's outermost content: [PpbTheme] around [MainActivitySurfaceContent]. */
internal class MainActivityThemeContent(
    private val activity: MainActivity,
    private val start: String,
) {
    /**
     * PpbTheme is outermost, so the Surface and everything inside it read its theme values.
     */
    @Composable
    operator fun invoke() {
        PpbTheme {
            MainActivitySurfaceContent(activity, start)()
        }
    }
}
