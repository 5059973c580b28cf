/*
 * Answers the operator's requests by matching each method and path in turn, and returns null when
 * none fits so that the next area can try. Carts are kept under ids from stub.nextId(). Each added
 * line stores its unit price: the variant's price, or else the base price, plus each option's
 * modifier times its quantity. priced() multiplies each unit price by its quantity and adds the
 * zone's delivery fee unless the type is pickup. place() looks up the Idempotency-Key before the
 * cart, so a repeated request gets the stored reply even though the first request removed the
 * cart. A phone order whose customer_id matches no customer adds a new customer with the given
 * name and phone. Example: a large Margherita (40.0) with two Mozzarella (2 × 4.5) is a 49.0 line,
 * and two of them for delivery to zone 1 give 98.0 + 10.0 = 108.0.
 */
package ro.mirivio.staff.stubs

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.error
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok
import ro.mirivio.staff.stubs.StaffApiStub.Companion.page
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Stands in for the phone-operator part of the staff API: customers and their saved addresses, delivery
 * zones, schedule options, carts (priced from the catalogue's variants and options and the zone's fee) and
 * placing a cart as a phone order (kind "phone", through [placeOrder]), once per Idempotency-Key. GET products
 * serves the catalogue ([products]) the carts are priced from.
 */
@Suppress("UNCHECKED_CAST")
class OperatorArea(private val stub: StaffApiStub) : StubArea {
    /** Customers as GET customers/{id} shows them, their addresses included. */
    val customers = mutableListOf(
        seed(11, "Ana Popescu", "0722111222", mutableListOf(mapOf("id" to 12L, "street" to "Str. Florilor 3", "details" to "ap. 4", "zone_id" to 1L))),
        seed(13, "Radu Ionescu", "0733444555"),
    )
    val zones = listOf(
        mapOf("id" to 1L, "name" to "Centru", "delivery_fee" to 10.0, "min_order" to 40.0),
        mapOf("id" to 2L, "name" to "Periferie", "delivery_fee" to 15.0, "min_order" to 60.0),
    )
    val products = listOf(
        mapOf("id" to 31L, "name" to "Pizza Margherita", "category" to "Pizza", "base_price" to 30.0,
            "variants" to listOf(mapOf("id" to 32L, "name" to "Medie", "price" to 30.0, "is_default" to true),
                mapOf("id" to 33L, "name" to "Mare", "price" to 40.0)),
            "option_groups" to listOf(mapOf("id" to 34L, "name" to "Extra", "max_select" to 3, "options" to listOf(
                mapOf("id" to 35L, "name" to "Mozzarella", "price_modifier" to 4.5),
                mapOf("id" to 36L, "name" to "Ciuperci", "price_modifier" to 3.0))))),
        mapOf("id" to 37L, "name" to "Limonadă", "category" to "Băuturi", "base_price" to 12.0),
        // The waiter's table orders use the same catalogue (WaiterTablesArea).
        mapOf("id" to 41L, "name" to "Ciorbă de burtă", "category" to "Ciorbe", "base_price" to 22.0),
        mapOf("id" to 42L, "name" to "Paste", "category" to "Paste", "base_price" to 28.0,
            "variants" to listOf(mapOf("id" to 43L, "name" to "Normală", "price" to 28.0, "is_default" to true),
                mapOf("id" to 44L, "name" to "Dublă", "price" to 38.0)),
            "option_groups" to listOf(
                mapOf("id" to 45L, "name" to "Sos", "min_select" to 1, "max_select" to 1, "is_required" to true, "options" to listOf(
                    mapOf("id" to 46L, "name" to "Carbonara"), mapOf("id" to 47L, "name" to "Bolognese", "price_modifier" to 2.0))),
                mapOf("id" to 48L, "name" to "Topping", "max_select" to 2, "options" to listOf(
                    mapOf("id" to 49L, "name" to "Parmezan", "price_modifier" to 3.0)))),
            "included" to listOf(mapOf("name" to "Pâine", "amount" to "2 felii"))),
        mapOf("id" to 50L, "name" to "Platou aniversar", "category" to "Platouri", "base_price" to 100.0),
    )

    /** The lines of each open cart: line_key, name, variant_name, quantity, unit_price, note, added, section. */
    private val carts = mutableMapOf<Long, MutableList<MutableMap<String, Any?>>>()

    /** The reply of each place already done, by its Idempotency-Key. */
    private val placed = mutableMapOf<String, Map<String, Any?>>()

    override fun respond(call: StubCall): MockResponse? {
        call.match("GET", "customers/search")?.let {
            val digits = call.query("phone").orEmpty().filter(Char::isDigit)
            return page(customers.filter { digits.isNotEmpty() && (it["phone"] as String).contains(digits) }.map { it - "addresses" })
        }
        call.match("GET", "customers/{id}")?.let { p -> return ok(customer(p["id"]) ?: return error(404, "Clientul nu există.")) }
        call.match("POST", "customers/{id}/addresses")?.let { p ->
            val customer = customer(p["id"]) ?: return error(404, "Clientul nu există.")
            val street = call.string("street")?.takeIf { it.isNotBlank() } ?: return error(422, "Strada e obligatorie.")
            val address = mapOf("id" to stub.nextId(), "street" to street, "details" to call.string("details"), "zone_id" to call.long("zone_id"))
            addresses(customer) += address
            return ok(address, 201)
        }
        call.match("GET", "delivery-zones")?.let { return page(zones) }
        call.match("GET", "products")?.let { return page(products) }
        call.match("GET", "schedule-options")?.let {
            // Four half-hour slots from the next full hour on.
            val first = OffsetDateTime.now(stub.clock).truncatedTo(ChronoUnit.HOURS).plusHours(1)
            return ok(mapOf("asap" to true, "slots" to (0L..3L).map { first.plusMinutes(30 * it).toString() }))
        }
        call.match("POST", "carts")?.let { return ok(mapOf("id" to stub.nextId().also { carts[it] = mutableListOf() }), 201) }
        call.match("GET", "carts/{id}")?.let { p ->
            val lines = carts[p["id"]?.toLongOrNull()] ?: return error(404, "Coșul nu există.")
            return ok(priced(p["id"]!!.toLong(), lines, call.query("type"), call.query("zone_id")?.toLongOrNull()))
        }
        call.match("POST", "carts/{id}/items")?.let { p ->
            val lines = carts[p["id"]?.toLongOrNull()] ?: return error(404, "Coșul nu există.")
            return line(call)?.let { lines += it; MockResponse().setResponseCode(204) } ?: error(422, "Produsul nu există.")
        }
        call.match("PATCH", "carts/{id}/items/{line}")?.let { p ->
            val line = carts[p["id"]?.toLongOrNull()]?.firstOrNull { it["line_key"] == p["line"] } ?: return error(404, "Linia nu există.")
            val quantity = call.long("quantity")?.takeIf { it in 1..20 } ?: return error(422, "Cantitatea e între 1 și 20.")
            line["quantity"] = quantity.toInt()
            return MockResponse().setResponseCode(204)
        }
        call.match("DELETE", "carts/{id}/items/{line}")?.let { p ->
            val lines = carts[p["id"]?.toLongOrNull()] ?: return error(404, "Coșul nu există.")
            return if (lines.removeIf { it["line_key"] == p["line"] }) MockResponse().setResponseCode(204) else error(404, "Linia nu există.")
        }
        call.match("POST", "carts/{id}/place")?.let { p -> return place(call, p["id"]!!.toLong()) }
        return null
    }

    private fun place(call: StubCall, cartId: Long): MockResponse {
        val key = call.header("Idempotency-Key") ?: return error(422, "Lipsește Idempotency-Key.")
        placed[key]?.let { return ok(it, 201) }
        val lines = carts[cartId]?.takeIf { it.isNotEmpty() } ?: return error(422, "Coșul e gol.")
        val phone = call.string("phone")?.takeIf { it.isNotBlank() } ?: return error(422, "Telefonul e obligatoriu.")
        val customer = customer(call.string("customer_id"))
        val name = customer?.get("name") as String? ?: call.string("name")?.takeIf { it.isNotBlank() }
            ?: return error(422, "Alege clientul sau scrie numele.")
        val type = call.string("type")
        val zone = zones.firstOrNull { it["id"] == call.long("zone_id") }
        val address = customer?.let { c -> addresses(c).firstOrNull { it["id"] == call.long("address_id") } }
        if (type == "delivery" && (address == null || zone == null)) return error(422, "Livrarea cere adresa și zona.")
        if (customer == null) customers += seed(stub.nextId(), name, phone)
        val order = stub.placeOrder(
            lines.map { orderLine(it["name"] as String, it["quantity"] as Int, it["section"] as String, it["variant_name"] as String?) + ("added" to it["added"]) },
            type = type ?: "pickup", kind = "phone", scheduledFor = call.string("scheduled_for"), customerNotes = call.string("notes"),
            address = address?.let { mapOf("street" to it["street"], "details" to it["details"], "zone" to zone?.get("name")) },
        )
        val total = priced(cartId, lines, type, zone?.get("id") as Long?)["total"]
        // What the courier reads to reach the customer and collect the order.
        order += mapOf("customer_name" to name, "phone" to phone, "total" to total)
        carts.remove(cartId)
        val reply = mapOf("public_id" to order["public_id"], "order_number" to order["order_number"], "total" to total)
        placed[key] = reply
        return ok(reply, 201)
    }

    /** A cart line from the body of POST carts/{id}/items, priced from the catalogue; null for an unknown product. */
    private fun line(call: StubCall): MutableMap<String, Any?>? {
        val product = products.firstOrNull { it["id"] == call.long("product_id") } ?: return null
        val variants = product["variants"] as List<Map<String, Any?>>? ?: emptyList()
        val variant = variants.firstOrNull { it["id"] == call.long("variant_id") }
        val options = (product["option_groups"] as List<Map<String, Any?>>? ?: emptyList()).flatMap { it["options"] as List<Map<String, Any?>> }
        val chosen = (call.field("options") as JsonArray? ?: JsonArray(emptyList())).mapNotNull { pair ->
            val (id, qty) = (pair as JsonArray).map { it.jsonPrimitive.long }
            options.firstOrNull { it["id"] == id }?.let { it to qty.toInt() }
        }
        val unit = unitPrice(product, variant, chosen)
        return mutableMapOf(
            "line_key" to "l${stub.nextId()}", "name" to product["name"], "variant_name" to variant?.get("name"),
            "quantity" to (call.long("quantity") ?: 1L).toInt(), "unit_price" to unit, "note" to call.string("note"),
            "added" to chosen.map { (o, n) -> mapOf("name" to o["name"], "qty" to n) },
            "section" to section(product),
        )
    }

    /** The catalogue's price of one [product] in [variant] with the [chosen] options and their quantities. */
    fun unitPrice(product: Map<String, Any?>, variant: Map<String, Any?>?, chosen: List<Pair<Map<String, Any?>, Int>>) =
        (variant?.get("price") ?: product["base_price"]) as Double + chosen.sumOf { (o, n) -> (o["price_modifier"] as Double? ?: 0.0) * n }

    /** The station that makes [product]: drinks go to the bar, the rest to the kitchen. */
    fun section(product: Map<String, Any?>) = if (product["category"] == "Băuturi") "bar" else "kitchen"

    private fun priced(id: Long, lines: List<Map<String, Any?>>, type: String?, zoneId: Long?): Map<String, Any?> {
        val shown = lines.map { it + ("line_total" to it["unit_price"] as Double * it["quantity"] as Int) }
        val subtotal = shown.sumOf { it["line_total"] as Double }
        val fee = if (type == "pickup") 0.0 else zones.firstOrNull { it["id"] == zoneId }?.get("delivery_fee") as Double? ?: 0.0
        return mapOf("id" to id, "lines" to shown, "subtotal" to subtotal, "delivery_fee" to fee, "total" to subtotal + fee)
    }

    private fun customer(id: String?) = customers.firstOrNull { it["id"].toString() == id }

    private fun addresses(customer: Map<String, Any?>) = customer["addresses"] as MutableList<Map<String, Any?>>

    private fun seed(id: Long, name: String, phone: String, addresses: MutableList<Map<String, Any?>> = mutableListOf()) =
        mapOf("id" to id, "name" to name, "phone" to phone, "addresses" to addresses)
}
