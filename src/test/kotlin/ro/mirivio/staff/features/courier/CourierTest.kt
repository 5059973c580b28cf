package ro.mirivio.staff.features.courier

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await

@RunWith(RobolectricTestRunner::class)
class CourierTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private fun readyDelivery(): MutableMap<String, Any?> = mutableMapOf<String, Any?>(
        "public_id" to "o-101", "order_number" to "101", "status" to "ready", "type" to "delivery",
        "address" to mapOf("street" to "Str. Lalelelor 4", "details" to "ap. 12", "zone" to "Centru"),
        "payment_method" to "cash", "total" to 64.5, "lines" to listOf(mapOf("name" to "Pizza Diavola", "quantity" to 1)),
    ).also { backend.stub.orders += it }

    private fun shows(text: String) = rule.await { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun claimReleaseAndStartFromTheList() {
        val order = readyDelivery()
        backend.signIn("curier@staff.test")
        rule.setContent {
            CourierScreen({}, emptyList(), "courier", {}, {}, {}, {}, viewModel = CourierViewModel(backend.api))
        }
        shows("DE PRELUAT")
        rule.onNodeWithText("Preia").performClick()
        shows("ALE MELE")
        assertEquals(4L, order["courier_id"])
        rule.onNodeWithText("Eliberează").performClick()
        shows("DE PRELUAT")
        assertEquals(null, order["courier_id"])
        rule.onNodeWithText("Preia").performClick()
        shows("Pornește")
        rule.onNodeWithText("Pornește").performClick()
        shows("În drum")
        assertEquals("delivering", order["status"])
    }
}
