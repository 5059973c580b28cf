package ro.mirivio.staff.stubs

import java.time.Instant
import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.error
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok
import ro.mirivio.staff.stubs.StaffApiStub.Companion.page

/**
 * Stands in for the staff API's courier part: deliveries (list, detail, claim, release, transition, progress),
 * the settlement of an order (settle, defer to the owner) and the courier's cash session.
 *
 * A delivery is an order of type "delivery" in [StaffApiStub.orders] (see [OrdersArea] and [placeOrder]). Order
 * keys read besides those: customer_name, phone, payment_method ("cash", "card", "online") and total, set by
 * whoever places the order (absent: nothing to collect). Order keys this area writes: `courier_id` (the
 * claiming user's id), `delivery_status` ("claimed", "picked_up", "arrived", "delivered", "undelivered";
 * absent = "ready" once the order is ready, else "waiting"), `undelivered_reason`, `undelivered_note`,
 * `settlement` ("settled", "deferred") and `status` ("delivering" once picked up, "delivered" when handed over).
 * Records this area adds to [StaffApiStub.payments]: public_id, order_number, amount, method ("cash", "card"
 * or "owner" when left to the owner), created_at, courier_id.
 */
class CourierArea(private val stub: StaffApiStub) : StubArea {
    /** Cash sessions: courier_id, opened_at, closed_at, handed_over, difference, note, entries (the cash payments, with `at`). */
    val cashSessions = mutableListOf<MutableMap<String, Any?>>()

    override fun respond(call: StubCall): MockResponse? {
        val user = call.user ?: return null
        call.match("GET", "deliveries")?.let { return page(stub.orders.filter { it["type"] == "delivery" }.map { delivery(it, user) }) }
        call.match("GET", "deliveries/{id}")?.let { p -> return order(p)?.let { ok(detail(it, user)) } ?: missing() }
        call.match("POST", "deliveries/{id}/claim")?.let { p ->
            val o = order(p) ?: return missing()
            if (status(o) != "ready") return error(409, "Livrarea a fost deja preluată.")
            o["courier_id"] = user.id
            o["delivery_status"] = "claimed"
            return ok(delivery(o, user))
        }
        call.match("DELETE", "deliveries/{id}/claim")?.let { p ->
            val o = order(p) ?: return missing()
            if (o["courier_id"] != user.id || status(o) != "claimed") return error(409, "Livrarea nu mai poate fi eliberată.")
            o.remove("courier_id")
            o.remove("delivery_status")
            return MockResponse().setResponseCode(204)
        }
        call.match("POST", "deliveries/{id}/transition")?.let { p ->
            val o = order(p) ?: return missing()
            val to = call.string("to")
            val from = if (o["courier_id"] == user.id) status(o) else null
            when {
                to == "delivering" && from == "claimed" -> { o["status"] = "delivering"; o["delivery_status"] = "picked_up" }
                to == "delivered" && from == "arrived" -> { o["status"] = "delivered"; o["delivery_status"] = "delivered" }
                to == "undelivered" && from == "arrived" && call.string("reason") != null -> {
                    o["delivery_status"] = "undelivered"
                    o["undelivered_reason"] = call.string("reason")
                    o["undelivered_note"] = call.string("note")
                }
                else -> return error(422, "Tranziția nu este permisă.")
            }
            return ok(delivery(o, user))
        }
        call.match("POST", "deliveries/{id}/progress")?.let { p ->
            val o = order(p) ?: return missing()
            val to = call.string("to")
            if (o["courier_id"] != user.id || actions(o).none { it["to"] == to } || to !in listOf("picked_up", "arrived")) {
                return error(422, "Tranziția nu este permisă.")
            }
            o["delivery_status"] = to
            o["status"] = "delivering"
            return ok(detail(o, user))
        }
        call.match("POST", "orders/{id}/settlement/settle")?.let { p ->
            val o = order(p) ?: return missing()
            val method = call.string("method")
            if (method != "cash" && method != "card") return error(422, "Metoda de plată nu este validă.")
            return settle(o, user, method, call.double("amount") ?: toCollect(o), "settled")
        }
        call.match("POST", "orders/{id}/settlement/defer-to-owner")?.let { p ->
            val o = order(p) ?: return missing()
            return settle(o, user, "owner", toCollect(o), "deferred")
        }
        call.match("GET", "courier/cash-session")?.let { return ok(session(openSession(user))) }
        call.match("GET", "courier/cash-session/close-context")?.let {
            val s = openSession(user)
            return ok(mapOf("expected" to expected(s), "entries" to s["entries"]))
        }
        call.match("POST", "courier/cash-session/close")?.let {
            val handed = call.double("handed_over") ?: return error(422, "Suma predată este obligatorie.")
            val s = openSession(user)
            s["closed_at"] = now()
            s["handed_over"] = handed
            s["difference"] = handed - expected(s)
            s["note"] = call.string("note")
            return ok(session(s))
        }
        return null
    }

    private fun order(p: Map<String, String>) = stub.orders.firstOrNull { it["public_id"] == p["id"] }
    private fun missing() = error(404, "Comanda nu există.")
    private fun now() = Instant.now(stub.clock).toString()

    private fun status(o: Map<String, Any?>): String =
        o["delivery_status"] as String? ?: if (o["status"] == "ready") "ready" else "waiting"

    private fun toCollect(o: Map<String, Any?>): Double =
        if (o["payment_method"] == "online") 0.0 else (o["total"] as Number?)?.toDouble() ?: 0.0

    private fun delivery(o: Map<String, Any?>, user: StubUser): Map<String, Any?> {
        val address = o["address"] as Map<*, *>?
        return mapOf(
            "public_id" to o["public_id"], "order_number" to o["order_number"], "status" to status(o),
            "mine" to (o["courier_id"] == user.id),
            "courier" to stub.users.firstOrNull { it.id == o["courier_id"] }?.name,
            "customer" to o["customer_name"], "phone" to o["phone"],
            "address" to listOfNotNull(address?.get("street"), address?.get("details")).joinToString(", "),
            "zone" to address?.get("zone"), "payment_method" to o["payment_method"], "to_collect" to toCollect(o),
            "scheduled_for" to o["scheduled_for"],
        )
    }

    private fun detail(o: Map<String, Any?>, user: StubUser) = delivery(o, user) + mapOf(
        "lines" to o["lines"], "notes" to o["customer_notes"],
        "actions" to if (o["courier_id"] == user.id) actions(o) else emptyList(),
    )

    /** The courier's next steps, by delivery status. */
    private fun actions(o: Map<String, Any?>): List<Map<String, String>> = when (status(o)) {
        "claimed" -> listOf(mapOf("to" to "picked_up", "label" to "Am ridicat comanda"))
        "picked_up" -> listOf(mapOf("to" to "arrived", "label" to "Am ajuns"))
        "arrived" -> listOf(mapOf("to" to "delivered", "label" to "Predă comanda"), mapOf("to" to "undelivered", "label" to "Nelivrată"))
        else -> emptyList()
    }

    /** Records the payment once per order; a repeated call answers as the first did. */
    private fun settle(o: MutableMap<String, Any?>, user: StubUser, method: String, amount: Double, outcome: String): MockResponse {
        if (o["settlement"] == null) {
            val payment = mutableMapOf<String, Any?>("public_id" to o["public_id"], "order_number" to o["order_number"],
                "amount" to amount, "method" to method, "created_at" to now(), "courier_id" to user.id)
            stub.payments += payment
            @Suppress("UNCHECKED_CAST")
            if (method == "cash") (openSession(user)["entries"] as MutableList<Any?>) += payment + ("at" to payment["created_at"])
            o["settlement"] = outcome
        }
        return ok(mapOf("status" to o["settlement"]))
    }

    private fun openSession(user: StubUser) = cashSessions.firstOrNull { it["courier_id"] == user.id && it["closed_at"] == null }
        ?: mutableMapOf<String, Any?>("courier_id" to user.id, "opened_at" to now(), "closed_at" to null,
            "handed_over" to null, "difference" to null, "note" to null, "entries" to mutableListOf<Any?>()).also { cashSessions += it }

    private fun expected(s: Map<String, Any?>) = (s["entries"] as List<*>).sumOf { ((it as Map<*, *>)["amount"] as Number).toDouble() }

    private fun session(s: Map<String, Any?>) = s - "courier_id" + ("expected" to expected(s))
}
