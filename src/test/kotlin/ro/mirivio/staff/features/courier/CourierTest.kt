/*
 * Tests the courier screens: the list (claim, release, start), the delivery detail, the handover
 * payment, the undelivered report and the cash session. delivery places a ready, cash-paid
 * delivery order in backend.stub and signs in as the courier. The detail screens read the order's
 * public id from a SavedStateHandle. The checks read the order maps, the stub's payments and the
 * CourierArea cash sessions directly.
 */
package ro.mirivio.staff.features.courier

import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.network.SettleRequest
import ro.mirivio.staff.stubs.CourierArea
import ro.mirivio.staff.stubs.orderLine
import ro.mirivio.staff.stubs.placeOrder

@RunWith(RobolectricTestRunner::class)
class CourierTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    /** A delivery order the kitchen made ready; with [status], claimed by Costel (id 4) and at that delivery status. */
    private fun delivery(status: String? = null, total: Double = 64.5): MutableMap<String, Any?> =
        backend.stub.placeOrder(listOf(orderLine("Pizza Diavola")), type = "delivery",
            address = mapOf("street" to "Str. Lalelelor 4", "details" to "ap. 12", "zone" to "Centru")).also {
            // The placed order's map is changed in place: status ready, cash payment and the given
            // total.
            it += mapOf("status" to "ready", "payment_method" to "cash", "total" to total)
            // With a status, the order is already claimed by courier 4 at that delivery status;
            // sign-in follows placing.
            if (status != null) it += mapOf("delivery_status" to status, "courier_id" to 4L)
            backend.signIn("curier@staff.test")
        }

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    /**
     * Builds the navigation argument publicId for the detail screens.
     */
    private fun ids(id: String) = SavedStateHandle(mapOf("publicId" to id))
    private fun shows(text: String) = rule.await { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun claimReleaseAndStartFromTheList() {
        val order = delivery()
        rule.setContent { CourierScreen({}, emptyList(), "courier", {}, {}, {}, {}, viewModel = CourierViewModel(backend.api)) }
        shows("DE PRELUAT")
        click("Preia")
        shows("ALE MELE")
        // Claiming sets courier_id to 4, and releasing sets it back to null.
        assertEquals(4L, order["courier_id"])
        click("Eliberează")
        shows("DE PRELUAT")
        assertEquals(null, order["courier_id"])
        click("Preia")
        shows("Pornește")
        click("Pornește")
        // Starting the delivery sets the order status to "delivering".
        shows("În drum")
        assertEquals("delivering", order["status"])
    }

    @Test
    fun releaseRefusedByTheServerShowsWhy() {
        val order = delivery("claimed")
        rule.setContent { CourierScreen({}, emptyList(), "courier", {}, {}, {}, {}, viewModel = CourierViewModel(backend.api)) }
        shows("Eliberează")
        // The delivery moves past claimed after the list has loaded, so the release is refused and
        // the screen shows the reason.
        order["delivery_status"] = "picked_up"
        click("Eliberează")
        shows("Livrarea nu mai poate fi eliberată.")
    }

    @Test
    fun eachDetailActionMovesTheDeliveryOn() {
        val order = delivery("claimed")
        val opened = mutableListOf<String>()
        rule.setContent {
            // The two callbacks record which screen would open, with the id; the screen loads
            // order o-101.
            CourierDeliveryScreen({}, { opened += "handover $it" }, { opened += "undelivered $it" }, CourierDeliveryViewModel(backend.api, ids("o-101")))
        }
        shows("1× Pizza Diavola")
        click("Am ridicat comanda")
        shows("Am ajuns")
        // Each button moves delivery_status on, claimed to picked_up to arrived; at arrived, the
        // last two buttons only call the callbacks.
        assertEquals("picked_up", order["delivery_status"])
        click("Am ajuns")
        shows("Predă comanda")
        assertEquals("arrived", order["delivery_status"])
        click("Predă comanda")
        click("Nelivrată")
        assertEquals(listOf("handover o-101", "undelivered o-101"), opened)
    }

    @Test
    fun handoverInCashByCardOrLeftToTheOwner() {
        // Three arrived orders, placed in order, are o-101, o-102 and o-103 in the steps below.
        val orders = List(3) { delivery("arrived") }
        var current by mutableStateOf("o-101")
        var done = 0
        // key(current) rebuilds the screen and its view model when current changes, so each order
        // gets a fresh CourierHandoverViewModel for its own id.
        rule.setContent { key(current) { CourierHandoverScreen({ done++ }, {}, CourierHandoverViewModel(backend.api, ids(current))) } }
        shows("Încasat numerar")
        click("Încasat numerar")
        rule.await { done == 1 }
        current = "o-102"
        shows("Plătit cu cardul")
        click("Plătit cu cardul")
        rule.await { done == 2 }
        current = "o-103"
        shows("Lasă patronului")
        click("Lasă patronului")
        rule.await { done == 3 }

        assertEquals(listOf("cash", "card", "owner"), backend.stub.payments.map { it["method"] })
        assertEquals(listOf(64.5, 64.5, 64.5), backend.stub.payments.map { it["amount"] })
        assertEquals(List(3) { "delivered" }, orders.map { it["delivery_status"] })
        val session = backend.stub.areas.filterIsInstance<CourierArea>().single().cashSessions.single()
        // Only the cash handover enters the courier's cash session; the card and owner payments do
        // not.
        assertEquals(listOf("o-101"), (session["entries"] as List<*>).map { (it as Map<*, *>)["public_id"] })
        val list = CourierViewModel(backend.api).apply { refresh() }
        rule.await { !list.ui.value.loading }
        // A freshly refreshed list has nothing under mine, since all three orders are delivered.
        assertEquals(emptyList<Any>(), list.ui.value.mine)
    }

    @Test
    fun undeliveredWithReasonReturnsToTheList() {
        val order = delivery("arrived")
        var back = false
        rule.setContent { CourierUndeliveredScreen({ back = true }, {}, CourierUndeliveredViewModel(backend.api, ids("o-101"))) }
        click("Adresă greșită")
        rule.onNodeWithTag("note").performTextInput("bloc demolat")
        click("Marchează nelivrată")
        rule.await { back }
        assertEquals("undelivered", order["delivery_status"])
        assertEquals("Adresă greșită", order["undelivered_reason"])
        assertEquals("bloc demolat", order["undelivered_note"])
    }

    @Test
    fun cashScreenShowsExpectedAndClosesWithTheDifference() {
        val orders = listOf(delivery("arrived", total = 40.0), delivery("arrived", total = 60.0))
        val cashedAt = ZonedDateTime.of(2026, 12, 16, 9, 5, 0, 0, ZoneId.systemDefault())
        // The stub clock is fixed at 09:05 local time, so the settled entries show that time.
        backend.stub.clock = Clock.fixed(cashedAt.toInstant(), cashedAt.zone)
        // Both orders are settled in cash through the API before the screen opens, so 40 + 60 =
        // 100,00 lei is expected.
        runBlocking { orders.forEach { backend.api.settleOrder(it["public_id"] as String, SettleRequest("cash", null)) } }
        rule.setContent { CourierCashScreen({}, CourierCashViewModel(backend.api)) }
        shows("Așteptat: 100,00 lei")
        shows("#101 · 09:05")
        rule.onNodeWithTag("handedOver").performTextInput("95")
        click("Închide casa")
        // Handing over 95 against 100 expected gives 95 − 100 = −5,00; closing also sets closed_at
        // on the single cash session.
        shows("Diferență: -5,00 lei")
        assertNotNull(backend.stub.areas.filterIsInstance<CourierArea>().single().cashSessions.single()["closed_at"])
    }
}
