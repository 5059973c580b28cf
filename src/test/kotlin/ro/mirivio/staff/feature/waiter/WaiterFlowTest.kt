/*
 * Composes the floor screen and the table session screen in one content block, switching on a
 * Compose state pair of table id and assignment version. A single LastRouteStore is shared by both
 * view models: opening a table remembers it, the Back action forgets it, and a freshly built
 * WaiterViewModel reads it to resume. The second test checks that a remembered table whose session
 * the backend does not have is dropped.
 */
package ro.mirivio.staff.feature.waiter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.feature.waiter.data.repository.TableBillRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.TableOrderRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.TableSessionRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.WaiterRepositoryImpl
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel
import ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel
import ro.mirivio.staff.feature.waiter.presentation.TableSessionScreen
import ro.mirivio.staff.feature.waiter.presentation.TableSessionTitle
import ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel
import ro.mirivio.staff.feature.waiter.presentation.WaiterScreen
import ro.mirivio.staff.feature.waiter.presentation.WaiterViewModel

/** The floor and the table screen joined as the waiter graph joins them (open, back, resume after a restart). */
@RunWith(RobolectricTestRunner::class)
class WaiterFlowTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private fun shown(text: String) = rule.await { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun waiterJoinsAShiftOpensAFreeTableForgetsItOnBackAndResumesItAfterARestart() {
        backend.signIn("ospatar@staff.test")
        val api = backend.api
        val lastRoute = LastRouteStore(backend.context)
        // Each call builds a new floor view model on the same LastRouteStore; calling it again
        // later models a restart.
        fun floorVm() = WaiterViewModel(WaiterRepositoryImpl(api), TableSessionRepositoryImpl(api), lastRoute)
        // Held in Compose state so that assigning a new model recomposes WaiterScreen with it.
        var floor by mutableStateOf(floorVm())
        var table by mutableStateOf<Pair<String, Long>?>(null)
        rule.setContent {
            val open = table
            if (open == null) {
                // The floor's table callback sets table, which swaps the composition over to the
                // table screen.
                WaiterScreen({}, emptyList(), "waiter", {}, { id, version -> table = id to version }, viewModel = floor)
            } else {
                // remember(open) keeps the three view models while the same table stays open and
                // builds new ones when it changes.
                val bill = remember(open) { TableBillViewModel(TableBillRepositoryImpl(api)) }
                val session = remember(open) {
                    TableSessionViewModel(TableSessionRepositoryImpl(api), lastRoute,
                        SavedStateHandle(mapOf("tableId" to open.first, "assignmentVersion" to open.second.toString())))
                }
                // Back forgets the open table before clearing table, which the assertNull after it
                // checks.
                TableSessionScreen(onBack = { lastRoute.forgetOpenTable(); table = null }, onLogout = {}, zones = emptyList(),
                    activeRoute = "waiter", onNavigate = {}, title = { TableSessionTitle(bill, session) }, actions = {},
                    bindBill = bill::bind, billViewModel = bill,
                    orderViewModel = remember(open) { TableOrderViewModel(TableOrderRepositoryImpl(api)) }, viewModel = session)
            }
        }
        shown("Intră în tură")
        rule.onNode(hasText("Intră în tură") and hasClickAction()).performClick()
        shown("Liberă")
        rule.onNode(hasText("Masa 1") and hasClickAction()).performClick()
        shown("COMANDA CURENTĂ")
        rule.onAllNodesWithText("Masa 1").fetchSemanticsNodes().let { assertEquals(1, it.size) }
        // Opening the table stored id "1" with version 1, and the stub now holds one ACTIVE
        // session.
        assertEquals("1" to 1L, lastRoute.openTable)
        assertEquals("ACTIVE", backend.stub.tableSessions.single()["status"])

        rule.onNodeWithContentDescription("Înapoi").performClick()
        shown("Liberă")
        assertNull(lastRoute.openTable)

        rule.onNode(hasText("Masa 1") and hasClickAction()).performClick()
        shown("COMANDA CURENTĂ")
        // Replacing the floor model and clearing table models a restart. The new WaiterViewModel
        // must find the remembered table and call the open callback, which sets table back to "1"
        // and 1.
        floor = floorVm()
        table = null
        rule.await { table == "1" to 1L }
        shown("COMANDA CURENTĂ")
        // Resuming reuses the existing session, so the stub still holds only one.
        assertEquals(1, backend.stub.tableSessions.size)
    }

    @Test
    fun aRememberedTableWhoseSessionIsGoneIsForgotten() {
        backend.signIn("ospatar@staff.test")
        // Table "2" is remembered at version 1, but no session was ever opened for it.
        val lastRoute = LastRouteStore(backend.context).apply { rememberOpenTable("2", 1) }
        val vm = WaiterViewModel(WaiterRepositoryImpl(backend.api), TableSessionRepositoryImpl(backend.api), lastRoute)
        // Building the view model alone triggers the check; it must clear the stored table and
        // leave resume null in its UI state.
        rule.await { lastRoute.openTable == null }
        assertNull(vm.ui.value.resume)
    }
}
