/*
 * Drives OperatorScreen against the stub's OperatorArea: finding a customer by phone, building a
 * cart whose totals come from the server, and placing orders. Each test waits in open until the
 * catalog has loaded. The helpers scroll a node into view before clicking or typing. The last test
 * puts its own StubArea in front of the others to lose the first reply to a place call.
 */
package ro.mirivio.staff.features.operator

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.calls.IncomingCallHandoff
import ro.mirivio.staff.stubs.OperatorArea
import ro.mirivio.staff.stubs.StaffApiStub
import ro.mirivio.staff.stubs.StubArea

@RunWith(RobolectricTestRunner::class)
class OperatorTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private val area get() = backend.stub.areas.filterIsInstance<OperatorArea>().single()

    private fun open() {
        backend.signIn("operator@staff.test")
        val vm = OperatorViewModel(backend.api, IncomingCallHandoff())
        rule.setContent { OperatorScreen({}, emptyList(), "operator", {}, vm) }
        // Without this wait, taps on product names could run before the catalog is shown.
        rule.await { vm.ui.value.catalog.isNotEmpty() }
    }

    /** Waits for [text] as the screen shows it, not as it was typed into a field. */
    private fun seen(text: String) = rule.waitUntil(5_000) { rule.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    private fun type(tag: String, text: String) = rule.onNodeWithTag(tag).performScrollTo().performTextInput(text)

    private fun lookUp(phone: String) {
        type("phone", phone)
        tap("Caută")
    }

    private fun addLemonade() {
        tap("Limonadă")
        tap("Adaugă în coș")
    }

    @Test
    fun knownPhoneFindsCustomerAndShowsAddresses() {
        open()
        lookUp("0722111222")
        seen("Ana Popescu · 0722111222")
        tap("Ana Popescu · 0722111222")
        seen("Str. Florilor 3, ap. 4")
    }

    @Test
    fun cartShowsConfiguredLinesWithServerTotalsAndFollowsChanges() {
        open()
        tap("Ridicare")
        tap("Pizza Margherita")
        tap("Mare")
        tap("Mozzarella")
        tap("Adaugă în coș")
        seen("Pizza Margherita · Mare")
        addLemonade()
        // These are server totals. 56,50 is the configured pizza at 44,50 plus the lemonade at
        // 12,00. One more pizza makes 2 × 44,50 + 12,00 = 101,00.
        seen("56,50 lei")
        rule.onAllNodesWithContentDescription("Crește cantitatea")[0].performScrollTo().performClick()
        seen("101,00 lei")
        // Index 1 is the lemonade line. Removing it leaves 89,00, which is expected on three texts
        // once 12,00 is gone.
        rule.onAllNodesWithContentDescription("Șterge")[1].performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("12,00 lei").fetchSemanticsNodes().isEmpty() }
        assertEquals(3, rule.onAllNodesWithText("89,00 lei").fetchSemanticsNodes().size)
    }

    @Test
    fun deliveryNeedsAddressAndZoneAndSavesNewAddress() {
        open()
        lookUp("0722111222")
        seen("Ana Popescu · 0722111222")
        tap("Ana Popescu · 0722111222")
        seen("Str. Florilor 3, ap. 4")
        addLemonade()
        seen("Subtotal")
        tap("Plasează comanda")
        // Placing is refused until both an address and a zone are chosen.
        seen("Alege adresa și zona de livrare.")
        type("street", "Str. Nouă 5")
        tap("Salvează adresa")
        seen("Str. Nouă 5")
        // Polls the stub's customer record until the saved address has joined the existing one.
        rule.await { (area.customers.first()["addresses"] as List<*>).size == 2 }
        tap("Plasează comanda")
        seen("Alege adresa și zona de livrare.")
        tap("Periferie · 15,00 lei")
        // 27,00 is the 12,00 lemonade plus the 15,00 zone fee.
        seen("27,00 lei")
        tap("Plasează comanda")
        rule.await { backend.stub.orders.isNotEmpty() }
        // The order stores the typed street, null details since none were entered, and the zone's
        // name.
        assertEquals(mapOf("street" to "Str. Nouă 5", "details" to null, "zone" to "Periferie"), backend.stub.orders.single()["address"])
    }

    @Test
    fun placingAsNewCustomerShowsNumberAndRetryWithSameKeyMakesOneOrder() {
        open()
        // The first reply is lost after the stand-in has placed the order.
        var lost = false
        // On the first place call only, this forwards the call to the operator area so the order
        // is made, then answers 503. Later calls get null, as an area gives for calls it does not
        // handle.
        backend.stub.areas.add(0, StubArea { call ->
            call.match("POST", "carts/{id}/place")?.takeIf { !lost }?.let { lost = true; area.respond(call); StaffApiStub.error(503, "Răspuns pierdut.") }
        })
        lookUp("0799000000")
        seen("Niciun client cu acest număr.")
        type("name", "Ion Nou")
        tap("Ridicare")
        addLemonade()
        seen("Subtotal")
        tap("Plasează comanda")
        seen("Răspuns pierdut.")
        tap("Plasează comanda")
        // The order already exists from the lost first attempt, so single can be read before the
        // confirmation shows.
        val number = backend.stub.orders.single()["order_number"]
        seen("Comanda $number a fost plasată")
        // The retry must not add a second order.
        assertEquals(1, backend.stub.orders.size)
        // The new customer was saved with the typed name and the looked-up phone.
        assertTrue(area.customers.any { it["name"] == "Ion Nou" && it["phone"] == "0799000000" })
    }
}
