package ro.mirivio.staff

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/** Content wrapper level 2: Surface. */
internal class MainActivitySurfaceContent(
    private val activity: MainActivity,
    private val start: String,
) {
    @Composable
    operator fun invoke() {
        // Surface supplies the background and content color under the body.
        Surface {
            MainActivityBodyContent(activity, start).invoke()
        }
    }
}
