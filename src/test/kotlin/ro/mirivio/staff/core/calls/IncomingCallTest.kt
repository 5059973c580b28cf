/*
 * Runs two Robolectric Compose tests of the incoming-call UI. The first offers a pending call to
 * an IncomingCallHandoff shown through CallerInAppHost, presses the close button and expects the
 * peek gone and the handoff's pending value cleared. The second drives CallerPermissionGate with a
 * route held in Compose state and reads the activity shadow's last permission request.
 */
package ro.mirivio.staff.core.calls

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    /**
     * An Android compose rule gives a real ComponentActivity, which shadowOf(rule.activity) needs
     * to report permission requests.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun peekClosesOnDismiss() {
        val handoff = IncomingCallHandoff()
        rule.setContent { CallerInAppHost(CallerInApp(handoff)) }
        handoff.offer(IncomingCallHandoff.Pending(11, null, CallerPeek("Ana Popescu", emptyList())))
        rule.onNodeWithText("Închide").performClick()
        rule.onNodeWithText("Ana Popescu").assertDoesNotExist()
        assertNull(handoff.pending.value)
    }

    @Test
    fun permissionsAreAskedOnlyInOperatorZone() {
        var route by mutableStateOf<String?>("kitchen")
        rule.setContent { CallerPermissionGate(route) }
        // Waits for the gate's first composition to settle, so that a request made on a
        // non-operator route would already be recorded.
        rule.waitForIdle()
        assertNull(shadowOf(rule.activity).lastRequestedPermission)
        // Changing the state recomposes the gate, and the request must list exactly these two
        // permissions, in this order.
        route = "operator"
        rule.waitForIdle()
        assertEquals(listOf("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG"),
            shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
