package ro.mirivio.staff.stubs

import java.time.Instant
import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.error
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok
import ro.mirivio.staff.stubs.StaffApiStub.Companion.page

/**
 * Stands in for the staff API's orders (kitchen and bar board, order state machine, rejection reasons,
 * reprint) over the shared [StaffApiStub.orders].
 *
 * An order record holds the keys of `OrderDetailDto`: `public_id` ("o-<id>"), `order_number`, `status`, `type`
 * ("delivery" | "pickup" | "dine_in"), `kind` ("dine_in" | "phone" | "online"), `placed_at` (ISO instant),
 * `scheduled_for` (ISO or null = now), `customer_notes`, `table` (`code`, `name`), `waiter` (a name),
 * `address` (`street`, `details`, `zone`), `lines` (maps: `name`, `variant`, `quantity`, `section`
 * "kitchen" | "bar", `added`, `changed`, `included`, `note`, `takeaway`) and `sections` (one mutable map per
 * section present in the lines: `section`, `ready`, `ready_at`, `ready_by`). This area also writes
 * `rejection_reason`, `rejection_note` and, on each transition, `<status>_at` (e.g. `accepted_at`, `ready_at`). `allowed_transitions` and `can_reject` are not stored: [orderJson]
 * computes them when replying.
 *
 * Status words: placed → accepted → preparing → ready → delivered (pickup and dine-in); a delivery order goes
 * from ready to delivering and on with the courier's statuses; placed and accepted may become cancelled;
 * placed may be rejected. delivered, rejected and cancelled are final.
 */
class OrdersArea(private val stub: StaffApiStub) : StubArea {
    /** What GET rejection-reasons offers. */
    val reasons = listOf(
        mapOf("code" to "busy", "label" to "Prea aglomerat"),
        mapOf("code" to "out_of_stock", "label" to "Produs indisponibil"),
        mapOf("code" to "closed", "label" to "Restaurant închis"),
    )

    override fun respond(call: StubCall): MockResponse? {
        call.match("GET", "orders")?.let { return page(stub.orders.map(::orderJson)) }
        call.match("GET", "rejection-reasons")?.let { return ok(reasons) }
        call.match("POST", "orders/{id}/transition")?.let { p ->
            val order = find(p) ?: return reply(null)
            val to = call.string("to")
            if (to !in orderTransitions(order)) return error(422, "Comanda nu poate trece în starea $to.")
            order += mapOf("status" to to, "${to}_at" to Instant.now(stub.clock).toString())
            return reply(order)
        }
        call.match("POST", "orders/{id}/reject")?.let { p ->
            val order = find(p) ?: return reply(null)
            if (order["status"] != "placed") return error(422, "Comanda nu mai poate fi respinsă.")
            order += mapOf("status" to "rejected", "rejection_reason" to call.string("reason"), "rejection_note" to call.string("note"))
            return reply(order)
        }
        call.match("POST", "orders/{id}/reprint")?.let { p ->
            val order = find(p) ?: return reply(null)
            // A pending job for the order (PrintJobsArea prints its number and lines).
            stub.printJobs += mutableMapOf("id" to stub.nextId(), "status" to "pending", "order_public_id" to order["public_id"])
            return ok(mapOf("jobs" to 1))
        }
        call.match("POST", "orders/{id}/sections/{section}/ready")?.let { p ->
            val order = find(p) ?: return reply(null)
            @Suppress("UNCHECKED_CAST")
            val sections = order["sections"] as MutableList<MutableMap<String, Any?>>
            val section = sections.firstOrNull { it["section"] == p["section"] }
                ?: mutableMapOf<String, Any?>("section" to p["section"]).also { sections += it }
            section += mapOf("ready" to true, "ready_at" to Instant.now(stub.clock).toString(), "ready_by" to call.user?.name)
            return reply(order)
        }
        return null
    }

    private fun find(p: Map<String, String>) = stub.orders.firstOrNull { it["public_id"] == p["id"] }

    private fun reply(order: Map<String, Any?>?) = order?.let { ok(orderJson(it)) } ?: error(404, "Comanda nu există.")
}

/** The next statuses [order] may take, from its status and type. */
fun orderTransitions(order: Map<String, Any?>): List<String> = when (order["status"]) {
    "placed" -> listOf("accepted", "cancelled")
    "accepted" -> listOf("preparing", "cancelled")
    "preparing" -> listOf("ready")
    "ready" -> listOf(if (order["type"] == "delivery") "delivering" else "delivered")
    else -> emptyList()
}

/** The order as the API sends it: the record plus `allowed_transitions` and `can_reject`. */
fun orderJson(order: Map<String, Any?>): Map<String, Any?> =
    order + mapOf("allowed_transitions" to orderTransitions(order), "can_reject" to (order["status"] == "placed"))

/** A line of an order record (see [OrdersArea]); other keys may be added to the map. */
fun orderLine(name: String, quantity: Int = 1, section: String = "kitchen", variant: String? = null): MutableMap<String, Any?> =
    mutableMapOf("name" to name, "quantity" to quantity, "section" to section, "variant" to variant)

/**
 * Places a new order (status "placed", placed now by [StaffApiStub.clock]) as the waiter, the operator, the
 * online shop or a test would, adds it to [StaffApiStub.orders] and returns its record (keys: see [OrdersArea]).
 */
fun StaffApiStub.placeOrder(
    lines: List<Map<String, Any?>>,
    type: String = "pickup",
    kind: String = if (type == "dine_in") "dine_in" else "online",
    table: Map<String, Any?>? = null,
    waiter: String? = null,
    address: Map<String, Any?>? = null,
    scheduledFor: String? = null,
    customerNotes: String? = null,
): MutableMap<String, Any?> = synchronized(this) {
    val id = nextId()
    val sections = lines.map { it["section"] ?: "kitchen" }.distinct()
        .map { mutableMapOf<String, Any?>("section" to it, "ready" to false, "ready_at" to null, "ready_by" to null) }
    mutableMapOf<String, Any?>(
        "public_id" to "o-$id", "order_number" to "$id", "status" to "placed", "type" to type, "kind" to kind,
        "placed_at" to Instant.now(clock).toString(), "scheduled_for" to scheduledFor, "customer_notes" to customerNotes,
        "table" to table, "waiter" to waiter, "address" to address, "lines" to lines, "sections" to sections.toMutableList(),
    ).also { orders += it }
}
