package ro.mirivio.staff.stubs

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.roundToLong
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.long
import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.error
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok

/**
 * Stands in for the API's dine-in part: the waiter's floor (service areas and tables of location 1), table
 * sessions, the draft of each session (priced from [OperatorArea.products], the catalogue GET products serves),
 * the waves sent to the kitchen, the bill, payments and closing.
 *
 * Sessions live in the shared [StaffApiStub.tableSessions]: `id`, `status` ("ACTIVE"/"CLOSED"), `opened_at`,
 * `closed_at`, `opened_by` and `closed_by` ({id, name}), plus `table_id`, `shift_id` (of the opener's membership), `version`, `lines` (the draft), `waves`
 * (each with its kitchen `order`) and `close_reason`. Each wave sent is placed as a kitchen order ([placeOrder],
 * type and kind "dine_in", with the table's code and name and the waiter's name) and takes that order's status.
 * Payments go into the shared [StaffApiStub.payments]: `id`, `table_session_id`, `amount`, `method`
 * ("cash"/"card"), `created_at` (ISO time), `taken_by` ({id, name}) and `fiscal_status`.
 */
class WaiterTablesArea(private val stub: StaffApiStub) : StubArea {
    val serviceAreas = listOf(
        mapOf("id" to 1, "code" to "SAL", "name" to "Salon", "type" to "indoor", "display_order" to 1),
        mapOf("id" to 2, "code" to "TER", "name" to "Terasă", "type" to "outdoor", "display_order" to 2),
    )

    /** The tables of location 1; `version` is the assignment version a session must be opened with. */
    val tables = (1..4).map { n ->
        mutableMapOf<String, Any?>("id" to n.toLong(), "service_area_id" to if (n <= 3) 1 else 2, "code" to "M$n",
            "name" to "Masa $n", "capacity" to 4, "display_order" to n, "status" to "active", "version" to 1L)
    }

    /** Replies already given, by Idempotency-Key, replayed for a repeated key. */
    private val replies = mutableMapOf<String, MockResponse>()

    /** The Idempotency-Key of every payment request, in order. */
    val paymentKeys = mutableListOf<String>()

    /** When set, the next payment fails with 503 (the fiscal printer) and records nothing. */
    var failNextPayment = false

    override fun respond(call: StubCall): MockResponse? {
        val user = call.user ?: return null
        call.match("GET", "waiter/locations/{location}/floor")?.let { p ->
            val here = if (p["location"] == "1") tables else emptyList()
            return ok(mapOf("service_areas" to serviceAreas, "tables" to here.map { floorTable(it, user) }))
        }
        call.match("GET", "waiter/tables/{table}/session")?.let { p ->
            return active(p["table"]!!.toLong())?.let { ok(sessionJson(it)) } ?: error(404, "Masa nu are o sesiune deschisă.")
        }
        call.match("POST", "waiter/tables/{table}/sessions")?.let { p ->
            val table = tables.firstOrNull { it["id"] == p["table"]!!.toLong() } ?: return error(404, "Masa nu există.")
            return once(call) {
                if (call.long("assignment_version") != table["version"]) return@once error(409, "Masa a fost reasignată. Reîncarcă sala.")
                val open = active(table["id"] as Long)
                if (open != null && !openedBy(open, user)) return@once error(403, "Masa este servită de alt ospătar.")
                ok(sessionJson(open ?: openSession(table, user)))
            }
        }
        if (!call.path.startsWith("waiter/sessions/")) return null
        val parts = call.path.split('/')
        val s = stub.tableSessions.firstOrNull { it["id"] == parts[2] } ?: return error(404, "Sesiunea nu există.")
        val rest = parts.drop(3).joinToString("/")
        fun on(method: String, path: String) = call.request.method == method && rest == path
        @Suppress("UNCHECKED_CAST") val waves = s["waves"] as MutableList<MutableMap<String, Any?>>
        return when {
            on("GET", "draft") -> ok(draftJson(s))
            on("POST", "draft/items") -> addLine(call, s)
            rest.startsWith("draft/items/") -> {
                @Suppress("UNCHECKED_CAST") val lines = s["lines"] as MutableList<MutableMap<String, Any?>>
                val line = lines.firstOrNull { it["line_key"] == parts.last() } ?: return error(404, "Linia nu există.")
                if (call.request.method == "DELETE") lines.remove(line) else setQuantity(line, call.long("quantity")?.toInt() ?: 1)
                ok(draftJson(s))
            }
            on("POST", "send") -> once(call) { send(call, s, user) }
            on("GET", "orders") -> ok(waves.map(::waveJson))
            rest.startsWith("orders/") && rest.endsWith("/cancel") -> {
                val wave = waves.firstOrNull { it["id"] == parts[4] } ?: return error(404, "Valul nu există.")
                @Suppress("UNCHECKED_CAST") val order = wave["order"] as MutableMap<String, Any?>
                if (order["status"] !in setOf("placed", "accepted", "preparing", "ready")) return error(409, "Bucătăria a început valul; nu mai poate fi anulat.")
                order["status"] = "cancelled"
                wave += mapOf("cancelled_by" to user.name, "cancelled_at" to now())
                ok(waveJson(wave))
            }
            on("GET", "bill") -> ok(bill(s))
            on("GET", "payments") -> ok(stub.payments.filter { it["table_session_id"] == s["id"] }.map(::paymentJson))
            on("POST", "payments") -> pay(call, s, user)
            on("POST", "close") -> once(call) { close(call, s, user) }
            else -> null
        }
    }

    /** The stored reply for a repeated Idempotency-Key; otherwise computes it, keeping it unless it failed with 5xx. */
    private fun once(call: StubCall, reply: () -> MockResponse): MockResponse {
        val key = call.header("Idempotency-Key") ?: return error(422, "Lipsește Idempotency-Key.")
        replies[key]?.let { return it.clone() }
        return reply().also { if (!it.status.split(' ')[1].startsWith("5")) replies[key] = it.clone() }
    }

    private fun now() = Instant.now(stub.clock).truncatedTo(ChronoUnit.SECONDS).toString()

    private fun active(tableId: Long) = stub.tableSessions.firstOrNull { it["table_id"] == tableId && it["status"] == "ACTIVE" }

    private fun openedBy(s: Map<String, Any?>, user: StubUser) = (s["opened_by"] as Map<*, *>)["id"] == user.id.toString()

    private fun openSession(table: Map<String, Any?>, user: StubUser): MutableMap<String, Any?> {
        val id = stub.nextId().toString()
        val shift = stub.areas.filterIsInstance<WaiterShiftArea>().single().memberships.lastOrNull { it["user_id"] == user.id }
        return mutableMapOf<String, Any?>("id" to id, "table_id" to table["id"], "shift_id" to (shift?.get("shift_id") ?: "").toString(),
            "opened_by" to mapOf("id" to user.id.toString(), "name" to user.name),
            "status" to "ACTIVE", "opened_at" to now(), "closed_at" to null, "version" to table["version"],
            "lines" to mutableListOf<MutableMap<String, Any?>>(), "waves" to mutableListOf<MutableMap<String, Any?>>(),
        ).also { stub.tableSessions += it }
    }

    private fun sessionJson(s: Map<String, Any?>): Map<String, Any?> {
        val table = tables.first { it["id"] == s["table_id"] }
        val area = serviceAreas.first { it["id"] == table["service_area_id"] }
        return mapOf("id" to s["id"], "status" to s["status"], "opened_at" to s["opened_at"], "closed_at" to s["closed_at"],
            "restaurant_table" to mapOf("id" to table["id"].toString(), "code" to table["code"], "name" to table["name"],
                "location_id" to "1", "service_area_id" to area["id"].toString(), "service_area_name" to area["name"]),
            "opened_in_service_shift_id" to s["shift_id"], "opened_by" to s["opened_by"], "responsible_waiter" to s["opened_by"],
            "access_mode" to "responsible", "assignment_version_at_open" to s["version"],
            "current_assignment_version" to table["version"])
    }

    private fun floorTable(table: Map<String, Any?>, user: StubUser): Map<String, Any?> {
        val s = active(table["id"] as Long)
        val mine = s != null && openedBy(s, user)
        val waiter = (s?.get("opened_by") as Map<*, *>?)?.let { mapOf("id" to it["id"].toString().toLong(), "name" to it["name"]) }
        return table + mapOf("session_id" to s?.get("id")?.toString()?.toLong(), "session_status" to s?.get("status"),
            "operational_status" to if (s == null) "FREE" else "OCCUPIED", "can_resume" to mine, "is_visible" to true,
            "can_open" to (s == null || mine), "responsibility" to when { s == null -> "UNASSIGNED"; mine -> "MINE"; else -> "OTHER" },
            "responsible_waiter" to waiter, "opened_by" to waiter)
    }

    private fun addLine(call: StubCall, s: MutableMap<String, Any?>): MockResponse {
        val catalogue = stub.areas.filterIsInstance<OperatorArea>().single()
        val product = catalogue.products.firstOrNull { it["id"] == call.long("product_id") } ?: return error(422, "Produsul nu există.")
        @Suppress("UNCHECKED_CAST") val variants = product["variants"] as List<Map<String, Any?>>? ?: emptyList()
        @Suppress("UNCHECKED_CAST") val groups = product["option_groups"] as List<Map<String, Any?>>? ?: emptyList()
        val options = groups.flatMap { @Suppress("UNCHECKED_CAST") (it["options"] as List<Map<String, Any?>>) }
        val variant = variants.firstOrNull { it["id"] == call.long("variant_id") }
        val sent = (call.field("options") as? JsonArray).orEmpty()
            .associate { pair -> (pair as JsonArray).map { (it as JsonPrimitive).long }.let { it[0] to it[1].toInt() } }
        if (sent.keys.any { id -> options.none { it["id"] == id } }) return error(422, "Opțiune necunoscută.")
        val picked = options.mapNotNull { o -> sent[o["id"]]?.let { o to it } }
        val unit = catalogue.unitPrice(product, variant, picked)
        val label = (listOfNotNull(variant?.get("name")) + picked.map { it.first["name"] }).joinToString(" · ")
        val line = mutableMapOf<String, Any?>("line_key" to "L${stub.nextId()}", "product_id" to product["id"].toString(),
            "variant_id" to variant?.get("id")?.toString(), "name" to product["name"], "config_label" to label.ifEmpty { null },
            "variant_name" to variant?.get("name"), "unit_price" to unit, "available" to true,
            "options" to picked.map { (o, qty) -> mapOf("name" to o["name"], "price" to (o["price_modifier"] ?: 0.0), "qty" to qty) },
            "option_ids" to picked.map { (o, qty) -> listOf(o["id"], qty) },
            "note" to call.string("note"), "takeaway" to (call.boolean("takeaway") ?: false),
            "section" to catalogue.section(product))
        setQuantity(line, call.field("quantity")?.let { (it as JsonPrimitive).int } ?: 1)
        @Suppress("UNCHECKED_CAST") (s["lines"] as MutableList<MutableMap<String, Any?>>) += line
        return ok(draftJson(s))
    }

    private fun setQuantity(line: MutableMap<String, Any?>, quantity: Int) {
        line["quantity"] = quantity
        line["line_total"] = cents(quantity * (line["unit_price"] as Double))
    }

    private fun draftJson(s: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST") val lines = s["lines"] as List<Map<String, Any?>>
        val total = cents(lines.sumOf { it["line_total"] as Double })
        return mapOf("table_session_id" to s["id"], "lines" to lines, "subtotal" to total, "total" to total,
            "has_unavailable" to lines.any { it["available"] == false })
    }

    private fun send(call: StubCall, s: MutableMap<String, Any?>, user: StubUser): MockResponse {
        val keys = (call.field("line_keys") as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
        @Suppress("UNCHECKED_CAST") val lines = s["lines"] as MutableList<MutableMap<String, Any?>>
        @Suppress("UNCHECKED_CAST") val waves = s["waves"] as MutableList<MutableMap<String, Any?>>
        val sent = lines.filter { it["line_key"] in keys }
        if (sent.isEmpty()) return error(422, "Nu e nimic de trimis.")
        lines.removeAll(sent)
        val table = tables.first { it["id"] == s["table_id"] }
        val order = stub.placeOrder(
            sent.map { orderLine(it["name"] as String, it["quantity"] as Int, it["section"] as String, it["variant_name"] as String?) +
                mapOf("note" to it["note"], "takeaway" to it["takeaway"], "added" to it["options"]) },
            type = "dine_in", table = mapOf("code" to table["code"], "name" to table["name"]), waiter = user.name,
            customerNotes = call.string("notes"),
        )
        val wave = mutableMapOf<String, Any?>("id" to order["public_id"], "public_id" to order["public_id"],
            "order_number" to order["order_number"], "total" to cents(sent.sumOf { it["line_total"] as Double }),
            "placed_at" to order["placed_at"], "wave_number" to waves.size + 1,
            "lines" to sent.map { it.filterKeys { k -> k in listOf("name", "variant_name", "quantity", "line_total", "note", "takeaway") } },
            "cancelled_by" to null, "cancelled_at" to null, "order" to order)
        waves += wave
        return ok(waveJson(wave))
    }

    private fun bill(s: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST") val waves = (s["waves"] as List<Map<String, Any?>>).map(::waveJson).filter { it["status"] != "cancelled" }
        val total = cents(waves.sumOf { it["total"] as Double })
        val paid = cents(stub.payments.filter { it["table_session_id"] == s["id"] }.sumOf { it["amount"] as Double })
        return mapOf("table_session_id" to s["id"], "total" to total, "paid" to paid,
            "remaining" to cents(maxOf(total - paid, 0.0)), "overpaid" to cents(maxOf(paid - total, 0.0)),
            "vat_rate" to VAT, "vat_amount" to cents(total * VAT / (1 + VAT)), "is_covered" to (paid >= total),
            "waves" to waves.map { w -> mapOf("order_id" to w["id"], "order_number" to w["order_number"],
                "wave_number" to w["wave_number"], "status" to w["status"], "total" to w["total"], "lines" to w["lines"]) })
    }

    private fun pay(call: StubCall, s: Map<String, Any?>, user: StubUser): MockResponse {
        call.header("Idempotency-Key")?.let { paymentKeys += it }
        return once(call) {
            val amount = call.double("amount")?.takeIf { it > 0 } ?: return@once error(422, "Suma trebuie să fie pozitivă.")
            if (failNextPayment) {
                failNextPayment = false
                return@once error(503, "Casa de marcat nu a emis bonul. Încasarea NU a fost înregistrată.")
            }
            val payment = mutableMapOf<String, Any?>("id" to stub.nextId().toString(), "table_session_id" to s["id"], "amount" to amount,
                "method" to call.string("method"), "created_at" to now(), "taken_by" to mapOf("id" to user.id.toString(), "name" to user.name),
                "fiscal_status" to "issued")
            stub.payments += payment
            ok(paymentJson(payment))
        }
    }

    /** The wave as the API sends it; its status is that of its kitchen order in [StaffApiStub.orders]. */
    private fun waveJson(w: Map<String, Any?>) = w - "order" + mapOf("status" to (w["order"] as Map<*, *>)["status"],
        "ticket_printed" to stub.printJobs.any { it["order_public_id"] == w["public_id"] && it["status"] == "printed" })

    private fun paymentJson(p: Map<String, Any?>) = p - "table_session_id"

    private fun close(call: StubCall, s: MutableMap<String, Any?>, user: StubUser): MockResponse {
        val bill = bill(s)
        if (bill["is_covered"] != true) return error(409, "Contul nu este achitat.")
        val reason = call.string("force_close_reason")
        if (bill["waves"] == emptyList<Any>() && (reason?.trim()?.length ?: 0) < 10) {
            return error(422, "Fără comenzi, închiderea cere un motiv de cel puțin 10 caractere.")
        }
        s += mapOf("status" to "CLOSED", "closed_at" to now(), "close_reason" to reason,
            "closed_by" to mapOf("id" to user.id.toString(), "name" to user.name))
        return ok(mapOf("table_session_id" to s["id"], "status" to "CLOSED", "closed_at" to s["closed_at"],
            "close_reason" to reason, "bill" to bill))
    }

    companion object {
        /** The VAT rate on the bill (restaurant food). */
        const val VAT = 0.09

        fun cents(value: Double) = (value * 100).roundToLong() / 100.0
    }
}
