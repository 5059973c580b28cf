/*
 * Chooses what the activity shows from the version gate's state. While the state reports blocked,
 * only the update screen with its download action is composed. Otherwise the navigation host and
 * the in-app call host are composed together.
 */
package ro.mirivio.staff

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.calls.CallerInAppHost
import ro.mirivio.staff.core.version.BlockingUpdateScreen
import ro.mirivio.staff.core.version.rememberDownloadAction

/**
 * The activity's content inside the theme and surface: the blocking update screen, or the nav host
 * and the in-app call host.
 */
internal class MainActivityBodyContent(
    private val activity: MainActivity,
    private val start: String,
) {
    @Composable
    operator fun invoke() {
        // Collecting with lifecycle awareness makes each change in the gate's state recompose this
        // body, which can swap one branch for the other.
        val versionState by activity.versionGate.state.collectAsStateWithLifecycle()
        if (versionState.isBlocked) {
            val onDownload = rememberDownloadAction(versionState)
            BlockingUpdateScreen(
                state = versionState,
                onDownload = onDownload,
                modifier = Modifier.statusBarsPadding(),
            )
        } else {
            activity.StaffNavHost(start)
            CallerInAppHost(activity.callerInApp)
        }
    }
}
