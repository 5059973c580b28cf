package ro.mirivio.staff

import androidx.compose.runtime.Composable
import ro.mirivio.staff.core.ui.theme.StaffTheme

/** Content wrapper level 3: StaffTheme. */
internal class MainActivityThemeContent(
    private val activity: MainActivity,
    private val start: String,
) {
    /**
     * StaffTheme is outermost, so the Surface and everything inside it read its theme values.
     */
    @Composable
    operator fun invoke() {
        StaffTheme {
            MainActivitySurfaceContent(activity, start).invoke()
        }
    }
}
