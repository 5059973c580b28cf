/*
 * Renders TableSessionScreen for table 1 with real bill, session and order view models on
 * repositories over backend.api. openTable signs in as the waiter and can seed one sent wave
 * through the API and mark the stub's orders as preparing. It then waits for the catalog and an
 * empty draft total before any test acts. Tests click by visible text and check both the screen
 * and the records in backend.stub (orders, payments, table sessions) or the payment keys kept by
 * WaiterTablesArea.
 */
package ro.mirivio.staff.feature.waiter

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.feature.waiter.data.remote.AddDraftItemRequest
import ro.mirivio.staff.feature.waiter.data.remote.OpenTableSessionRequest
import ro.mirivio.staff.feature.waiter.data.remote.SendWaveRequest
import ro.mirivio.staff.feature.waiter.data.repository.TableBillRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.TableOrderRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.TableSessionRepositoryImpl
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel
import ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel
import ro.mirivio.staff.feature.waiter.presentation.TableSessionScreen
import ro.mirivio.staff.feature.waiter.presentation.TableSessionTitle
import ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel
import ro.mirivio.staff.stubs.StubArea
import ro.mirivio.staff.stubs.WaiterTablesArea

/** The table screen (order and bill) with its real view models against the stand-in; table 1 at version 1. */
@RunWith(RobolectricTestRunner::class)
class TableOrderTest {
    /**
     * Rule order 0 brings the backend up before the compose rule at order 1 wraps the test.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()
    /**
     * The stub must hold exactly one WaiterTablesArea; single() throws otherwise.
     */
    private val area get() = backend.stub.areas.filterIsInstance<WaiterTablesArea>().single()
    /**
     * Set by the screen's onBack; the close-table tests wait on it.
     */
    private var left = false

    /**
     * Polls through rule.await until at least one node carries exactly this text.
     */
    private fun shown(text: String) = rule.await { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Any failure of the scroll is swallowed by runCatching, so the click still runs on nodes
     * outside a scrollable container.
     */
    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction())
        .also { runCatching { it.performScrollTo() } }.performClick()

    /** Sends [productIds] to the kitchen as one wave, through the API, before the screen opens. */
    private fun seedWave(vararg productIds: Long) = runBlocking {
        // Opens or resumes the session for table 1 at assignment version 1 and keeps its id for
        // the draft calls.
        val s = backend.api.openOrResumeTableSession(1, "seed", OpenTableSessionRequest(1)).data.id
        productIds.forEach { backend.api.addTableDraftItem(s, AddDraftItemRequest(it)) }
        // The wave lists every line key in the draft, so all the added products go out together as
        // wave 1.
        backend.api.sendTableWave(s, "seed-wave", SendWaveRequest(backend.api.tableDraft(s).data.lines.map { it.line_key }))
    }

    private fun openTable(seed: LongArray = longArrayOf(), kitchenStarted: Boolean = false) {
        backend.signIn("ospatar@staff.test")
        if (seed.isNotEmpty()) seedWave(*seed)
        // Sets every stub order to "preparing", which is the state in which cancelling a wave asks
        // for confirmation in the test below.
        if (kitchenStarted) backend.stub.orders.forEach { it["status"] = "preparing" }
        val api = backend.api
        val bill = TableBillViewModel(TableBillRepositoryImpl(api))
        // The navigation arguments are passed as strings: table "1" and assignment version "1".
        val session = TableSessionViewModel(TableSessionRepositoryImpl(api), LastRouteStore(backend.context),
            SavedStateHandle(mapOf("tableId" to "1", "assignmentVersion" to "1")))
        rule.setContent {
            TableSessionScreen(onBack = { left = true }, onLogout = {}, zones = emptyList(), activeRoute = "waiter",
                onNavigate = {}, title = { TableSessionTitle(bill, session) }, actions = {}, bindBill = bill::bind,
                billViewModel = bill, orderViewModel = TableOrderViewModel(TableOrderRepositoryImpl(api)), viewModel = session)
        }
        // Waits for a catalog product, so the catalog has loaded.
        shown("Platou aniversar")
        // The draft loads apart from the catalog; a change made before it arrives would be overwritten by it.
        shown("Total 0,00 lei")
    }

    @Test
    fun configuratorAddsLineAtServerPriceAndStepperChangesDraft() {
        openTable()
        // Opens the configurator for Paste; the button labelled "Alege cel puțin 1" stays disabled
        // until a required sauce is picked.
        click("Paste")
        shown("SOS (OBLIGATORIU)")
        rule.onNode(hasText("Alege cel puțin 1") and hasClickAction()).assertIsNotEnabled()
        listOf("Dublă", "Bolognese", "Parmezan").forEach { click(it) }
        click("Adaugă în comandă")
        shown("Dublă · Bolognese · Parmezan")
        // The line costs 43,00 lei after the three choices. The increase stepper doubles it to
        // 86,00, the decrease returns the total to 43,00, and delete empties the draft.
        rule.onNodeWithText("43,00 lei").assertExists()
        rule.onNodeWithContentDescription("Crește Paste").performScrollTo().performClick()
        shown("86,00 lei")
        rule.onNodeWithContentDescription("Scade Paste").performScrollTo().performClick()
        shown("Total 43,00 lei")
        rule.onNodeWithContentDescription("Șterge Paste").performScrollTo().performClick()
        shown("Niciun produs în comandă.")
    }

    @Test
    fun sendingMakesAWaveThatCanBeCancelledBeforeTheKitchenStarts() {
        openTable()
        click("Ciorbă de burtă")
        click("Adaugă în comandă")
        shown("Total 22,00 lei")
        click("Trimite la bucătărie")
        shown("1× Ciorbă de burtă · 22,00 lei")
        rule.onNodeWithText("Niciun produs în comandă.").assertExists()
        val order = backend.stub.orders.single()
        // After sending, the stub holds exactly one order, which must be dine-in for table code M1
        // and carry the signed-in waiter's name.
        assertEquals(listOf("dine_in", mapOf("code" to "M1", "name" to "Masa 1"), "Ovidiu Ospătar"), listOf(order["type"], order["table"], order["waiter"]))
        // The kitchen has not started, so the cancel button acts without a confirmation step and
        // the order becomes "cancelled".
        click("Anulează valul 1")
        shown("Anulat de Ovidiu Ospătar")
        assertEquals("cancelled", order["status"])
    }

    @Test
    fun aWaveTheKitchenStartedIsCancelledAfterTheConfirmation() {
        // Seeds product 41 as wave 1 and marks the order as preparing, so the first cancel tap
        // shows a warning and "Anulează valul" confirms it.
        openTable(longArrayOf(41), kitchenStarted = true)
        shown("Anulează valul 1")
        click("Anulează valul 1")
        shown("Bucătăria a început valul")
        click("Anulează valul")
        shown("Anulat de Ovidiu Ospătar")
        assertEquals("cancelled", backend.stub.orders.single()["status"])
    }

    @Test
    fun billShowsWavesAndTotalsPaysAllInCashAndClosingLeaves() {
        // Products 50 and 41 go out as one wave. The 100,00 lei tray plus the other line make
        // 122,00 lei, a text the bill must show on exactly two nodes.
        openTable(longArrayOf(50, 41))
        click("Cont")
        shown("Rest de plată")
        shown("1× Platou aniversar · 100,00 lei")
        rule.onAllNodesWithText("122,00 lei").fetchSemanticsNodes().let { assertEquals(2, it.size) }
        click("Tot cash")
        rule.await { backend.stub.payments.size == 1 }
        // Only amount and method are compared; any other fields of the payment record are ignored.
        assertEquals(mapOf("amount" to 122.0, "method" to "cash"), backend.stub.payments[0].filterKeys { it == "amount" || it == "method" })
        shown("Rest 0,00 lei")
        click("Închide masa")
        rule.await { left }
        // Closing the table sets the stub session to CLOSED and leaves the screen through onBack.
        assertEquals("CLOSED", backend.stub.tableSessions.single()["status"])
    }

    @Test
    fun splitMarksTheLastPartAndAStagedAmountWaitsForConfirmation() {
        openTable(longArrayOf(50))
        click("Cont")
        shown("Rest de plată")
        // Splits the 100,00 lei bill in 3. The parts show 33,33 each, and the last one takes the
        // rest: 100 − 2 × 33,33 = 33,34.
        click("3")
        rule.onAllNodesWithText("33,33 lei").fetchSemanticsNodes().let { assertEquals(2, it.size) }
        click("33,34 lei (ia restul)")
        click("Încasează card")
        shown("Confirmi încasarea?")
        // A staged amount waits for confirmation, so nothing is stored until "Confirmă". After it,
        // 100 − 33,34 leaves 66,66 lei.
        assertEquals(0, backend.stub.payments.size)
        click("Confirmă")
        rule.await { backend.stub.payments.size == 1 }
        assertEquals(33.34, backend.stub.payments[0]["amount"])
        shown("Rest 66,66 lei")
    }

    @Test
    fun fiscalFailureShowsAndRetryPaysWithTheSameKey() {
        openTable(longArrayOf(41))
        // The stub fails the next payment; the screen must show the fiscal error and no payment
        // may be stored.
        area.failNextPayment = true
        click("Cont")
        shown("Rest de plată")
        click("Tot card")
        shown("Casa de marcat nu a emis bonul. Încasarea NU a fost înregistrată.")
        assertEquals(0, backend.stub.payments.size)
        click("Reîncearcă încasarea")
        rule.await { backend.stub.payments.size == 1 }
        // The retry is a second request carrying the same key as the failed one, so paymentKeys
        // holds two equal entries.
        assertEquals(2, area.paymentKeys.size)
        assertEquals(area.paymentKeys[0], area.paymentKeys[1])
    }

    @Test
    fun aPaymentRetriedAfterATimeoutKeepsItsKeySoTheServerRecordsItOnce() {
        // The server records the first payment, but its reply comes after the app's 10 s read timeout.
        backend.stub.areas.add(0, StubArea { call ->
            if (call.request.method == "POST" && call.path.endsWith("/payments") && area.paymentKeys.isEmpty()) {
                area.respond(call)?.setHeadersDelay(11, TimeUnit.SECONDS)
            } else null
        })
        openTable(longArrayOf(41))
        click("Cont")
        shown("Rest de plată")
        click("Tot card")
        // Allows 20 000 ms so the 11 s delay and the read timeout can pass; the error text is
        // matched as a substring.
        rule.await(20_000) { rule.onAllNodesWithText("Serverul nu a răspuns", substring = true).fetchSemanticsNodes().isNotEmpty() }
        click("Tot card")
        shown("Rest 0,00 lei")
        assertEquals(area.paymentKeys[0], area.paymentKeys[1])
        // Both requests carried the same key, and the stub holds a single payment.
        assertEquals(1, backend.stub.payments.size)
    }

    @Test
    fun closingWithNoWavesNeedsATenCharacterReason() {
        openTable()
        click("Cont")
        shown("Motivul închiderii")
        // With no waves, closing needs a reason. "masă" has 4 characters, so 10 − 4 = 6 are still
        // needed. Appending " liberă azi" makes 15 characters and enables the button.
        rule.onNode(hasText("Închide masa") and hasClickAction()).assertIsNotEnabled()
        val reason = rule.onNode(hasText("Motivul închiderii") and hasSetTextAction())
        reason.performTextInput("masă")
        shown("Mai sunt necesare 6 caractere")
        rule.onNode(hasText("Închide masa") and hasClickAction()).assertIsNotEnabled()
        reason.performTextInput(" liberă azi")
        click("Închide masa")
        rule.await { left }
        assertEquals("masă liberă azi", backend.stub.tableSessions.single()["close_reason"])
    }
}
