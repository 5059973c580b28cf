package ro.mirivio.staff

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/** The activity's content inside the theme: a Surface around [MainActivityBodyContent]. */
internal class MainActivitySurfaceContent(
    private val activity: MainActivity,
    private val start: String,
) {
    @Composable
    operator fun invoke() {
        // Surface supplies the background and content color under the body.
        Surface {
            MainActivityBodyContent(activity, start)()
        }
    }
}
