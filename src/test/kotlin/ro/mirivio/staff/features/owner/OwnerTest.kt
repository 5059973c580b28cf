/*
 * Checks each owner screen against order histories built in the stub at chosen times. The stub's
 * clock is fixed at 13:00 today. The helpers move it back to place, transition or settle orders
 * through backend.api under runBlocking, then return it to 13:00 before the screen loads. Screens
 * use the real Retrofit gateway. Every test signs in as the owner first, except the one checking a
 * failed load.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.core.gateway.RetrofitOwnerGateway
import ro.mirivio.staff.core.network.SettleRequest
import ro.mirivio.staff.core.network.TransitionRequest
import ro.mirivio.staff.stubs.orderLine
import ro.mirivio.staff.stubs.placeOrder

@RunWith(RobolectricTestRunner::class)
class OwnerTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private val zone = ZoneId.systemDefault()
    private val now = LocalDate.now().atTime(13, 0).atZone(zone).toOffsetDateTime()
    private val gateway by lazy { RetrofitOwnerGateway(backend.api) }
    private val tabs = mutableListOf<OwnerTab>()
    private var backs = 0

    init { backend.stub.clock = Clock.fixed(now.toInstant(), zone) }

    private fun at(minutesAgo: Long) { backend.stub.clock = Clock.fixed(now.minusMinutes(minutesAgo).toInstant(), zone) }

    /** Places an order [minutesAgo] minutes before 13:00; each of [steps] is a status reached that many minutes later. */
    private fun order(minutesAgo: Long, zone: String? = null, vararg steps: Pair<String, Long>): String {
        at(minutesAgo)
        val id = backend.stub.placeOrder(listOf(orderLine("Ciorbă")), type = if (zone != null) "delivery" else "pickup",
            address = zone?.let { mapOf("zone" to it) })["public_id"] as String
        // Step minutes count from placement, not from the previous step. For example, order(10,
        // "Centru", "accepted" to 1L, "ready" to 5L) places the order at 12:50, accepts it at
        // 12:51 and marks it ready at 12:55.
        runBlocking { steps.forEach { (to, m) -> at(minutesAgo - m); backend.api.transition(id, TransitionRequest(to)) } }
        at(0)
        return id
    }

    /** Places an order [daysAgo] days before today at 13:00 and has it paid in cash. */
    private fun pay(amount: Double, daysAgo: Long = 0) {
        // daysAgo × 1440 minutes puts the order, and the payment below, at 13:00 that many days
        // back.
        val id = order(daysAgo * 24 * 60)
        at(daysAgo * 24 * 60)
        runBlocking { backend.api.settleOrder(id, SettleRequest("cash", amount)) }
        at(0)
    }

    private fun shows(text: String) = rule.waitUntil(5_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun homeShowsTodaysRevenueAndItsTabsOpenEveryOwnerPage() {
        backend.signIn("patron@staff.test")
        pay(64.5); pay(30.0, daysAgo = 1)
        val vm = OwnerHomeViewModel(gateway)
        rule.setContent { OwnerHomeScreen({}, { tabs += it }, emptyList(), {}, viewModel = vm) }
        // Only today's 64,50 counts; yesterday's 30,00 is left out. After paying 35,50 more and
        // refreshing, the total is 64,50 + 35,50 = 100,00.
        shows("64,50 lei")
        pay(35.5)
        vm.refresh()
        shows("100,00 lei")
        listOf("Vânzări", "Atenție", "Vârfuri", "Livrări").forEach { rule.onNodeWithText(it).performClick() }
        listOf("Timpi", "Zone întârziate").forEach { rule.onNodeWithText(it).performScrollTo().performClick() }
        // Every OwnerTab but the first must have been reported exactly once. Sorting by label
        // makes the click order irrelevant.
        assertEquals(OwnerTab.entries.drop(1).sortedBy { it.label }, tabs.sortedBy { it.label })
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsAgain() {
        rule.setContent { OwnerHomeScreen({}, {}, emptyList(), {}, viewModel = OwnerHomeViewModel(gateway)) }
        // Nobody is signed in yet, so the first load fails with this message. After signing in,
        // the retry shows a zero total, since nothing was paid.
        shows("Neautentificat.")
        backend.signIn("patron@staff.test")
        rule.onNodeWithText("Reîncearcă").performClick()
        shows("0,00 lei")
    }

    @Test
    fun salesCompareTheLastSevenDaysWithTheSevenBefore() {
        backend.signIn("patron@staff.test")
        pay(100.0, daysAgo = 8); pay(150.0); pay(999.0, daysAgo = 14)
        val vm = OwnerSalesViewModel(gateway)
        rule.setContent { OwnerSalesScreen({}, {}, emptyList(), {}, viewModel = vm) }
        // Today's 150,00 is compared against 100,00 from eight days ago. The 999,00 from fourteen
        // days back falls in neither week. After the next payment, it is 200,00 against 100,00.
        shows("150,00 lei"); shows("100,00 lei"); shows("+50")
        pay(50.0)
        vm.refresh()
        shows("200,00 lei"); shows("+100")
    }

    @Test
    fun attentionListsOnlyLateOrders() {
        backend.signIn("patron@staff.test")
        order(10); order(60)
        runBlocking { backend.api.deferSettlementToOwner(order(5)) }
        rule.setContent { OwnerAttentionScreen({}, {}, emptyList(), {}, viewModel = OwnerAttentionViewModel(gateway)) }
        // Orders 101, 102 and 103 are 10, 60 and 5 minutes old. Only the 60-minute one is late,
        // and 103 appears for its deferred settlement.
        shows("Comanda 102 · Întârziată 60 min")
        shows("Comanda 103 · Decontare lăsată patronului")
        assertTrue(rule.onAllNodesWithText("Comanda 101", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun lateZonesCountLateOrdersPerZoneAndGoBack() {
        backend.signIn("patron@staff.test")
        order(10, "Centru"); order(60, "Centru"); order(20, "Nord")
        rule.setContent { OwnerZonesLateScreen({ backs++ }, viewModel = OwnerZonesViewModel(gateway)) }
        // Centru has orders 10 and 60 minutes old, one of them late, averaging (10 + 60) / 2 = 35.
        // Nord's only order is 20 minutes old and not late.
        shows("1 întârziate din 2 · 35 min")
        shows("0 întârziate din 1 · 20 min")
        rule.onNodeWithText("Înapoi").performClick()
        assertEquals(1, backs)
    }

    @Test
    fun deliveriesListEveryDeliveryWithZoneCourierAndStatus() {
        backend.signIn("patron@staff.test")
        order(10, "Centru", "accepted" to 1L, "preparing" to 2L, "ready" to 5L); order(5)
        rule.setContent { OwnerDeliveriesScreen({}, {}, emptyList(), {}, viewModel = OwnerDeliveriesViewModel(gateway)) }
        // The delivery reached ready without being claimed, so it has no courier. The pickup order
        // #102 must not be listed.
        shows("#101 · Centru · fără curier")
        shows("De preluat")
        assertTrue(rule.onAllNodesWithText("#102", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun peakHoursCountAnOrderAtOnePmInHourThirteen() {
        backend.signIn("patron@staff.test")
        pay(20.0)
        rule.setContent { OwnerPeakScreen({}, {}, emptyList(), {}, viewModel = OwnerPeakViewModel(gateway)) }
        shows("13:00")
        shows("1 comenzi · 20,00 lei")
    }

    @Test
    fun opsTimingAveragesEachStepAndGoesBack() {
        backend.signIn("patron@staff.test")
        order(60, null, "accepted" to 2L, "preparing" to 3L, "ready" to 20L)
        order(60, null, "accepted" to 4L)
        rule.setContent { OwnerOpsScreen({ backs++ }, viewModel = OwnerOpsViewModel(gateway)) }
        // 3 is the mean of the two acceptance delays, 2 and 4 minutes. 18 matches acceptance at +2
        // to ready at +20 on the only order that got that far. With no earlier data, the previous
        // value shows as a dash.
        shows("3 min (înainte: —)")
        shows("18 min (înainte: —)")
        rule.onNodeWithText("Înapoi").performClick()
        assertEquals(1, backs)
    }
}
