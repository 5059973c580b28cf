/*
 * Answers each owner GET by recomputing its figures from stub.orders and stub.payments at the
 * stub's clock, so the results change as that clock and those lists change. Times are parsed as
 * offset timestamps and moved to the clock's zone before their day or hour is taken. window(0)
 * runs from six days ago through today, and window(7) covers the seven days before that. Sales
 * change is (current − previous) / previous × 100: for example, 150.0 against 120.0 gives 25.0.
 * With no previous revenue it is null.
 */
package ro.mirivio.staff.stubs

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok

/**
 * Stand-in for the owner's read models (`owner/home`, `owner/attention`, `owner/zones`, `owner/ops-timing`,
 * `owner/peak-hours`, `owner/sales-change`): each is computed on request from the shared orders and payments,
 * writing nothing. Orders: public_id, order_number, status, type, placed_at, scheduled_for, address.zone,
 * accepted_at, ready_at (see [OrdersArea]), courier_id, delivery_status, settlement (see [CourierArea]); payments:
 * amount, method ("owner" = left to the owner, not cashed), created_at.
 * An open order is late [LATE_MINUTES] after it was due (scheduled_for, else placed_at); a window is 7 days.
 */
class OwnerArea(private val stub: StaffApiStub) : StubArea {
    override fun respond(call: StubCall): MockResponse? {
        call.match("GET", "owner/home")?.let { return ok(home()) }
        call.match("GET", "owner/attention")?.let { return ok(mapOf("items" to attention())) }
        call.match("GET", "owner/zones")?.let { return ok(mapOf("zones" to zones())) }
        call.match("GET", "owner/ops-timing")?.let { return ok(opsTiming()) }
        call.match("GET", "owner/peak-hours")?.let { return ok(peakHours()) }
        call.match("GET", "owner/sales-change")?.let { return ok(salesChange()) }
        return null
    }

    private val now get() = OffsetDateTime.now(stub.clock)
    private val today get() = LocalDate.now(stub.clock)
    private fun time(record: Map<String, Any?>, key: String) =
        (record[key] as? String)?.let { OffsetDateTime.parse(it).atZoneSameInstant(stub.clock.zone) }
    private fun day(record: Map<String, Any?>, key: String) = time(record, key)?.toLocalDate()
    private fun minutes(record: Map<String, Any?>, from: String, to: String): Double? {
        val start = time(record, from) ?: return null
        return Duration.between(start, time(record, to) ?: return null).toSeconds() / 60.0
    }
    private fun amount(payment: Map<String, Any?>) = (payment["amount"] as Number).toDouble()

    /** The payments cashed on the days [days], by the hour they were taken. */
    private fun paid(days: ClosedRange<LocalDate>) = stub.payments.filter { it["method"] != "owner" }
        .mapNotNull { p -> time(p, "created_at")?.takeIf { it.toLocalDate() in days }?.let { it.hour to p } }

    /** The days of the window ending [endsDaysAgo] days before today. */
    private fun window(endsDaysAgo: Long) = today.minusDays(endsDaysAgo + 6)..today.minusDays(endsDaysAgo)
    private fun side(days: ClosedRange<LocalDate>, basis: String) =
        mapOf("days" to 7, "from" to days.start.toString(), "to" to days.endInclusive.toString(), "basis" to basis)

    private val open get() = stub.orders.filter { it["status"] !in CLOSED }
    private fun lateBy(order: Map<String, Any?>) =
        Duration.between(time(order, "scheduled_for") ?: time(order, "placed_at"), now).toMinutes()
    private val late get() = open.filter { lateBy(it) >= LATE_MINUTES }

    private fun home() = mapOf(
        "revenue_today" to paid(today..today).sumOf { amount(it.second) },
        "orders_today" to stub.orders.count { day(it, "placed_at") == today },
        "open_orders" to open.size,
        "late_orders" to late.size,
        "attention_count" to attention().size,
        "avg_prep_minutes" to stub.orders.filter { day(it, "placed_at") == today }
            .mapNotNull { minutes(it, "placed_at", "ready_at") }.takeIf { it.isNotEmpty() }?.average(),
        "active_couriers" to open.mapNotNull { it["courier_id"] }.distinct().size,
    )

    private fun attention() = late.map { item(it, "late_order", "Întârziată ${lateBy(it)} min") } +
        stub.orders.filter { it["settlement"] == "deferred" }.map { item(it, "deferred_settlement", "Decontare lăsată patronului") } +
        stub.orders.filter { it["delivery_status"] == "undelivered" }.map { item(it, "undelivered", "Nelivrată") }

    private fun item(order: Map<String, Any?>, kind: String, detail: String) = mapOf("kind" to kind,
        "title" to "Comanda ${order["order_number"]}", "detail" to detail, "public_id" to order["public_id"], "at" to order["placed_at"])

    private fun zones() = open.filter { it["type"] == "delivery" }
        .groupBy { (it["address"] as? Map<*, *>)?.get("zone")?.toString() ?: "Fără zonă" }
        .map { (name, orders) ->
            mapOf("name" to name, "active" to orders.size, "late" to orders.count { lateBy(it) >= LATE_MINUTES },
                "avg_minutes" to orders.map { Duration.between(time(it, "placed_at"), now).toMinutes() }.average())
        }.sortedByDescending { it["late"] as Int }

    private fun opsTiming(): Map<String, Any?> {
        val steps = listOf("Acceptare" to ("placed_at" to "accepted_at"), "Preparare" to ("accepted_at" to "ready_at"))
        fun average(days: ClosedRange<LocalDate>, from: String, to: String) = stub.orders
            .filter { day(it, "placed_at")?.let { d -> d in days } == true }
            .mapNotNull { minutes(it, from, to) }.takeIf { it.isNotEmpty() }?.average()
        return mapOf("current" to side(window(0), "placed_at"), "previous" to side(window(7), "placed_at"),
            "steps" to steps.map { (label, span) ->
                mapOf("label" to label, "current_minutes" to average(window(0), span.first, span.second),
                    "previous_minutes" to average(window(7), span.first, span.second))
            })
    }

    private fun peakHours(): Map<String, Any?> {
        val days = window(0)
        val orders = stub.orders.filter { day(it, "placed_at")?.let { d -> d in days } == true }.groupBy { time(it, "placed_at")!!.hour }
        val paid = paid(days).groupBy({ it.first }, { it.second })
        return mapOf("days" to 7, "hours" to (orders.keys + paid.keys).sorted().map { hour ->
            mapOf("hour" to hour, "orders" to (orders[hour]?.size ?: 0), "revenue" to (paid[hour]?.sumOf(::amount) ?: 0.0))
        })
    }

    private fun salesChange(): Map<String, Any?> {
        fun total(days: ClosedRange<LocalDate>) = paid(days).sumOf { amount(it.second) }
        val current = total(window(0))
        val previous = total(window(7))
        return mapOf("current" to side(window(0), "created_at"), "previous" to side(window(7), "created_at"),
            "current_total" to current, "previous_total" to previous,
            "change_pct" to if (previous > 0) (current - previous) / previous * 100 else null)
    }

    companion object {
        const val LATE_MINUTES = 45L
        private val CLOSED = setOf("delivered", "rejected", "cancelled")
    }
}
