/*
 * Tests the account sheet. viewModelOwner hands a ready AccountViewModel to hiltViewModel lookups
 * through LocalViewModelStoreOwner, so PpbTopNavTrailingActions can open the sheet without the
 * app's graph. The shift tests add a membership to WaiterShiftArea for the signed-in waiter and
 * render AccountSheet directly. They then press shift buttons and count onShiftChanged calls. Each
 * step waits for the counter and the new status label, then reads the membership map, which the
 * stub changes in place.
 */
package ro.mirivio.staff.features.account

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.feature.waiter.data.repository.WaiterRepositoryImpl
import ro.mirivio.staff.stubs.WaiterShiftArea

/** Hands [viewModels] to `hiltViewModel()` calls below it, in place of the app's Hilt graph. */
fun viewModelOwner(vararg viewModels: ViewModel) = object : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore().apply {
        // The key copies the one ViewModelProvider builds when no key is given, the default-key
        // prefix plus the canonical class name, so a lookup by class finds this instance; only one
        // instance per class fits.
        viewModels.forEach { put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + it.javaClass.canonicalName, it) }
    }
}

@RunWith(RobolectricTestRunner::class)
class AccountSheetTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    /**
     * Checks once without waiting; callers wrap it in rule.await.
     */
    private fun hasText(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun trailingActionOpensSheetWithIdentityAndLogout() {
        backend.signIn("bucatarie@staff.test")
        var loggedOut = false
        val vm = AccountViewModel(WaiterRepositoryImpl(backend.api), backend.api)
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelOwner(vm)) {
                PpbTopNavTrailingActions(onLogout = { loggedOut = true })
            }
        }
        // Clicks through the semantics action rather than a touch gesture.
        rule.onNodeWithContentDescription("Cont").performSemanticsAction(SemanticsActions.OnClick)
        rule.await { hasText("Bogdan Bucătar") }
        // onNodeWithText requires each identity line to appear on exactly one node.
        listOf("bucatarie@staff.test", "Bucătar", "Restaurant Mirivio").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Deconectare").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(loggedOut)
    }

    private val shifts get() = backend.stub.areas.filterIsInstance<WaiterShiftArea>().single()
    /**
     * Counts onShiftChanged calls across the test; tap waits for it to reach the expected count.
     */
    private var changes = 0

    /** The waiter (user 6) with a membership of the day's shift in [status], and the sheet open on it. */
    private fun waiterSheet(status: String): MutableMap<String, Any?> {
        backend.signIn("ospatar@staff.test")
        // Membership 900 in the first stub shift for user 6, joined now. It is returned so that a
        // test can change it under the open sheet.
        val membership = mutableMapOf<String, Any?>("id" to 900L, "shift_id" to shifts.shifts[0]["id"], "status" to status,
            "user_id" to 6L, "joined_at" to Instant.now().toString())
        shifts.memberships += membership
        val vm = AccountViewModel(WaiterRepositoryImpl(backend.api), backend.api)
        rule.setContent { AccountSheet(onDismiss = {}, onLogout = {}, onShiftChanged = { changes++ }, viewModel = vm) }
        // Waits for the shift's name, so the sheet has loaded the membership.
        rule.await { hasText("Tura de zi") }
        return membership
    }

    // A semantics click: the sheet may open half expanded, with the button below the screen's edge.
    private fun tap(button: String, status: String, after: Int) {
        rule.onNodeWithText(button).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Waits for both the callback count to reach after and the new status label to show.
        rule.await { changes == after && hasText(status) }
    }

    @Test
    fun waiterEntersBreaksResumesAndLeavesSeeingTheShiftSummary() {
        waiterSheet("LEFT")
        tap("Intră în tură", "În tură", 1)
        // Takes the last membership record after joining; later steps read the same map.
        val mine = shifts.memberships.last()
        assertEquals("ON_DUTY", mine["status"])
        // While in the shift the waiter opens a table and takes cash and card on it.
        val now = Instant.now().toString()
        // Session s1 is opened by user 6, and two payments on it are taken by user 6, 50 in cash
        // and 20 by card. The break view then shows both amounts, their sum 70,00 and "1". onFirst
        // is used because these texts may appear on more than one node.
        backend.stub.tableSessions += mutableMapOf("id" to "s1", "opened_by" to mapOf("id" to 6L), "opened_at" to now)
        backend.stub.payments += mutableMapOf("amount" to 50.0, "method" to "cash", "taken_by" to mapOf("id" to 6L),
            "created_at" to now, "table_session_id" to "s1")
        backend.stub.payments += mutableMapOf("amount" to 20.0, "method" to "card", "taken_by" to mapOf("id" to 6L),
            "created_at" to now, "table_session_id" to "s1")
        tap("Ia o pauză", "În pauză", 2)
        assertEquals("ON_BREAK", mine["status"])
        listOf("50,00 lei", "20,00 lei", "70,00 lei", "1").forEach { rule.onAllNodesWithText(it).onFirst().assertExists() }
        tap("Reia tura", "În tură", 3)
        tap("Ieși din tură", "Ieșit din tură", 4)
        assertEquals("LEFT", mine["status"])
    }

    @Test
    fun failingActionShowsErrorBand() {
        val membership = waiterSheet("ON_DUTY")
        // The status changes after the sheet loaded, so the break action is refused. The error
        // band names LEFT, and changes stays 0.
        membership["status"] = "LEFT" // left meanwhile on another device
        rule.onNodeWithText("Ia o pauză").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.await { hasText("Acțiunea nu se poate face din starea LEFT.") }
        assertEquals(0, changes)
    }
}
