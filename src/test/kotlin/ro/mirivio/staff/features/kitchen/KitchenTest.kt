/*
 * Drives KitchenScreen on Robolectric against the stub backend. Each test places orders in the
 * stub, opens the screen for a signed-in account and taps buttons by their visible text. It then
 * polls the returned order maps until the stub shows the change. Rule order 0 puts the backend
 * outside the Compose rule, so the backend starts before the UI and ends after it.
 */
package ro.mirivio.staff.features.kitchen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.stubs.orderLine
import ro.mirivio.staff.stubs.placeOrder

@RunWith(RobolectricTestRunner::class)
class KitchenTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    /**
     * This is snapshot state read inside setContent, so assigning it after open recomposes the
     * running screen in the new mode.
     */
    private var mode by mutableStateOf(ProductionMode.KITCHEN)

    /**
     * Signs in before the view model is built. setContent may run only once per test, so each test
     * calls this once.
     */
    private fun open(email: String = "bucatarie@staff.test") {
        backend.signIn(email)
        val vm = KitchenViewModel(backend.api)
        rule.setContent {
            KitchenScreen(onLogout = {}, zoneTabs = emptyList(), activeZoneRoute = "kitchen", onNavigateZone = {},
                productionMode = mode, viewModel = vm)
        }
    }

    /**
     * Polls for up to ten seconds for at least one node with exactly this text, and fails the test
     * on timeout.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * onNodeWithText needs a single match, so a label shown twice fails here even after the wait
     * succeeds.
     */
    private fun tap(text: String) {
        waitFor(text)
        rule.onNodeWithText(text).performClick()
    }

    private fun pizza() = backend.stub.placeOrder(listOf(orderLine("Pizza Diavola")))

    @Test
    fun acceptStartAndFinishMoveTheOrderAndTheButtonsFollow() {
        val order = pizza()
        open()
        waitFor("Respinge")
        tap("Acceptă")
        rule.await { order["status"] == "accepted" }
        tap("Începe prepararea")
        rule.await { order["status"] == "preparing" }
        // Reject is offered while the order is new and must be gone once preparation has started.
        rule.onNodeWithText("Respinge").assertDoesNotExist()
        tap("E gata")
        rule.await { order["status"] == "ready" }
        waitFor("Predată")
    }

    @Test
    fun rejectAsksForAReasonAndRemovesTheOrder() {
        val order = pizza()
        open()
        tap("Respinge")
        tap("Produs indisponibil")
        tap("Respinge comanda")
        rule.await { order["status"] == "rejected" }
        assertEquals("out_of_stock", order["rejection_reason"])
        waitFor("Nicio comandă")
    }

    @Test
    fun cancelEndsTheOrder() {
        val order = pizza()
        open()
        tap("Anulează")
        rule.await { order["status"] == "cancelled" }
        waitFor("Nicio comandă")
    }

    @Test
    fun anActionOnAnOrderChangedElsewhereShowsTheServerMessageAndReloads() {
        val order = pizza()
        open()
        waitFor("Acceptă")
        // Changes the stub's record behind the screen, which leaves the accept button stale. The
        // server's text is expected verbatim, and the reload leaves no orders.
        order["status"] = "cancelled"
        tap("Acceptă")
        waitFor("Comanda nu poate trece în starea accepted.")
        waitFor("Nicio comandă")
    }

    @Test
    fun reprintAddsAPrintJob() {
        val order = pizza()
        open()
        tap("Retipărește")
        rule.await { backend.stub.printJobs.any { it["order_public_id"] == order["public_id"] } }
        waitFor("Retipărire trimisă")
    }

    @Test
    fun cardsShowTableAndWaiterOrAddressAndTime() {
        backend.stub.placeOrder(listOf(orderLine("Ciorbă")), type = "dine_in", table = mapOf("code" to "T4"), waiter = "Ana")
        backend.stub.placeOrder(listOf(orderLine("Pizza")), type = "delivery", kind = "phone",
            address = mapOf("street" to "Str. Lalelelor 4", "details" to "ap. 12", "zone" to "Centru"),
            scheduledFor = "2025-05-01T15:30:00Z")
        open()
        // 15:30Z is expected as 18:30, so this check holds only where times are shown in a zone
        // three hours ahead of UTC on that date.
        waitFor("LIVRARE · Ora 18:30")
        rule.onNodeWithText("Str. Lalelelor 4, ap. 12, Centru").assertExists()
        // The dine-in card may be outside the visible part of the list, so the test scrolls to it
        // rather than asserting that it exists.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("T4 · Ospătar: Ana"))
    }

    @Test
    fun deliveryReadyForTheCourierShowsTheWaitingNote() {
        backend.stub.placeOrder(listOf(orderLine("Pizza")), type = "delivery")["status"] = "ready"
        open()
        waitFor("Nicio acțiune disponibilă. Comanda așteaptă curierul.")
    }

    @Test
    fun barShowsOnlyBarOrdersAndMarksTheDrinksReadyForTheKitchen() {
        pizza()
        val drinks = backend.stub.placeOrder(listOf(orderLine("Burger"), orderLine("Limonadă", 2, "bar")))
        mode = ProductionMode.BAR
        open("multi@staff.test")
        waitFor("#${drinks["order_number"]}")
        // The pizza placed first is taken to hold the previous order number, and it must not be
        // listed in bar mode.
        rule.onNodeWithText("#${(drinks["order_number"] as String).toInt() - 1}").assertDoesNotExist()
        tap("Băuturile sunt gata")
        rule.await { (drinks["sections"] as List<*>).any { (it as Map<*, *>)["section"] == "bar" && it["ready"] == true } }
        val readyAt = (drinks["sections"] as List<*>).map { it as Map<*, *> }.first { it["section"] == "bar" }["ready_at"] as String
        // The expected time is the stub's ready_at rendered in the system zone.
        waitFor("Trimis bucătăriei · " + DateTimeFormatter.ofPattern("HH:mm").format(Instant.parse(readyAt).atZone(ZoneId.systemDefault())))
        mode = ProductionMode.KITCHEN
        waitFor("Bar Mihai Multiplu")
    }

    @Test
    fun anOrderAppearingOnRefreshIsMarkedNew() {
        pizza()
        open()
        waitFor("Acceptă")
        rule.onNodeWithText("NOU").assertDoesNotExist()
        val next = pizza()
        // Advances the Compose test clock by the view model's refresh interval, so the next reload
        // is due without real waiting. Only the order added since the last load should get the
        // mark.
        rule.mainClock.advanceTimeBy(KitchenViewModel.REFRESH_MS)
        waitFor("#${next["order_number"]}")
        waitFor("NOU")
        assertEquals(1, rule.onAllNodesWithText("NOU").fetchSemanticsNodes().size)
    }
}
