package ro.mirivio.staff.stubs

import java.net.InetAddress
import java.time.Clock
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the restaurant's staff API server, which cannot be had: an in-memory HTTP server
 * (okhttp3 MockWebServer) on this machine that answers the endpoints the app calls from its own state.
 * Every reply is computed from that state; nothing is canned. Each zone's endpoints live in a [StubArea]
 * of their own (registered in [areas]); this file holds the users, their tokens and the shared endpoints.
 */
class StaffApiStub {
    private val server = MockWebServer()

    /** Seed users: one per zone, one without a zone, one with several. Every password is [PASSWORD]. */
    val users = mutableListOf(
        StubUser(1, "Patricia Patron", "patron@staff.test", "owner", listOf("owner")),
        StubUser(2, "Bogdan Bucătar", "bucatarie@staff.test", "cook", listOf("kitchen")),
        StubUser(3, "Barbu Barman", "bar@staff.test", "bartender", listOf("bar")),
        StubUser(4, "Costel Curier", "curier@staff.test", "courier", listOf("courier")),
        StubUser(5, "Oana Operator", "operator@staff.test", "operator", listOf("operator")),
        StubUser(6, "Ovidiu Ospătar", "ospatar@staff.test", "waiter", listOf("waiter")),
        StubUser(7, "Fără Zonă", "fara-zona@staff.test", "cleaner", emptyList()),
        StubUser(8, "Mihai Multiplu", "multi@staff.test", "manager", listOf("kitchen", "bar", "waiter")),
    )
    val restaurant = mapOf("id" to 1, "name" to "Restaurant Mirivio")
    /** The bearer tokens issued and whose they are; removing one revokes it. */
    val tokens = mutableMapOf<String, StubUser>()

    /** Push tokens registered per user id (POST / DELETE devices). */
    val devices = mutableMapOf<Long, MutableSet<String>>()

    /** What GET app-version reports; the app's own version is 0.18.0 (code 312). */
    var appVersion: Map<String, Any?> = mapOf(
        "status" to "ok", "current_version" to "0.18.0", "current_code" to 312,
        "min_version" to "0.18.0", "min_code" to 312, "download_url" to null, "notes" to null,
    )

    /**
     * State the zone areas share. Each record is a map shaped like the JSON the API sends for it (snake_case
     * keys); an area adds the keys it needs and documents them where it writes them.
     */
    val orders = mutableListOf<MutableMap<String, Any?>>()
    val payments = mutableListOf<MutableMap<String, Any?>>()
    val printJobs = mutableListOf<MutableMap<String, Any?>>()
    val tableSessions = mutableListOf<MutableMap<String, Any?>>()

    /** The stand-in's clock; a test may set it to place an order at a given time. */
    var clock: Clock = Clock.systemDefaultZone()
    private var lastId = 100L

    /** A new id, unique across every kind of record. */
    fun nextId(): Long = ++lastId

    /** The endpoints of each zone, tried in order after the shared ones. */
    val areas = mutableListOf<StubArea>()

    init {
        // One line per zone's area.
        areas += OrdersArea(this)
        areas += CourierArea(this)
        areas += OperatorArea(this)
        areas += WaiterShiftArea(this)
        areas += PrintJobsArea(this)
        areas += OwnerArea(this)
        areas += WaiterTablesArea(this)
    }

    fun user(email: String) = users.first { it.email == email }

    /** Starts on 127.0.0.1 and returns the API base URL to hand to the app. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@StaffApiStub.dispatch(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/api/").toString()
    }

    fun shutdown() = server.shutdown()

    /** How many requests reached the server. */
    val requestCount: Int get() = server.requestCount

    /** Signs [user] in as the app would and returns the bearer token. */
    fun issueToken(user: StubUser): String = UUID.randomUUID().toString().also { tokens[it] = user }

    @Synchronized
    fun dispatch(request: RecordedRequest): MockResponse {
        val call = StubCall(request, json)
        call.user = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        call.match("POST", "auth/token")?.let { return login(call) }
        call.match("GET", "app-version")?.let { return ok(appVersion) }
        val user = call.user ?: return error(401, "Neautentificat.")
        call.match("GET", "me")?.let {
            // Stale when the user's abilities changed on the server after this token was issued.
            return ok(mapOf("role" to user.role, "roles" to listOf(user.role), "abilities" to user.abilities,
                "abilities_stale" to (user(user.email).abilities != user.abilities), "restaurant" to restaurant,
                "user" to mapOf("id" to user.id, "name" to user.name, "email" to user.email)))
        }
        call.match("POST", "devices")?.let {
            devices.getOrPut(user.id) { mutableSetOf() } += call.string("token") ?: return error(422, "Lipsește tokenul.")
            return MockResponse().setResponseCode(204)
        }
        call.match("DELETE", "devices")?.let {
            devices[user.id]?.remove(call.string("token"))
            return MockResponse().setResponseCode(204)
        }
        for (area in areas) area.respond(call)?.let { return it }
        return error(404, "Nu există: ${request.method} ${call.path}")
    }

    private fun login(call: StubCall): MockResponse {
        val email = call.string("email").orEmpty().trim()
        val password = call.string("password").orEmpty()
        if (email.isEmpty() || password.isEmpty()) return error(422, "Emailul și parola sunt obligatorii.")
        val user = users.firstOrNull { it.email.equals(email, ignoreCase = true) }
        if (user == null || password != PASSWORD) return error(401, "Email sau parolă greșite.")
        return ok(mapOf("token" to issueToken(user), "role" to user.role, "roles" to listOf(user.role), "abilities" to user.abilities))
    }

    companion object {
        const val PASSWORD = "parola123"
        private val json = Json { ignoreUnknownKeys = true }

        /** `{"data": value}`, the envelope of most replies. */
        fun ok(value: Any?, code: Int = 200): MockResponse = respond(code, mapOf("data" to value))

        /** One page holding every item. */
        fun page(items: List<Any?>): MockResponse =
            respond(200, mapOf("data" to items, "current_page" to 1, "last_page" to 1))

        fun error(code: Int, message: String): MockResponse = respond(code, mapOf("message" to message))

        fun respond(code: Int, body: Any?): MockResponse = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(toJson(body).toString())

        /** Maps, lists, strings, numbers, booleans and null (or JSON already) as JSON. */
        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
            is Iterable<*> -> JsonArray(value.map { toJson(it) })
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}

data class StubUser(val id: Long, val name: String, val email: String, val role: String, val abilities: List<String>)

/** The endpoints of one part of the API; returns null for a request that is not its own. */
fun interface StubArea {
    fun respond(call: StubCall): MockResponse?
}

/** One request: its path below /api/, query, JSON body, headers and the signed-in user. */
class StubCall(val request: RecordedRequest, json: Json) {
    val url = request.requestUrl!!
    val path: String = url.encodedPath.removePrefix("/api/")
    val body: JsonObject? = request.body.readUtf8().takeIf { it.isNotBlank() }
        ?.let { runCatching { json.parseToJsonElement(it).jsonObject }.getOrNull() }
    var user: StubUser? = null

    /** The path parameters when [method] and the [pattern] (e.g. `orders/{id}/reject`) match, else null. */
    fun match(method: String, pattern: String): Map<String, String>? {
        if (request.method != method) return null
        val want = pattern.split('/')
        val have = path.split('/')
        if (want.size != have.size) return null
        val params = mutableMapOf<String, String>()
        for ((w, h) in want.zip(have)) {
            if (w.startsWith("{")) params[w.trim('{', '}')] = h else if (w != h) return null
        }
        return params
    }

    fun query(name: String): String? = url.queryParameter(name)
    fun header(name: String): String? = request.getHeader(name)

    fun field(name: String): JsonElement? = body?.get(name)?.takeUnless { it is JsonNull }
    fun string(name: String): String? = (field(name) as? JsonPrimitive)?.content
    fun long(name: String): Long? = (field(name) as? JsonPrimitive)?.longOrNull
    fun double(name: String): Double? = (field(name) as? JsonPrimitive)?.doubleOrNull
    fun boolean(name: String): Boolean? = (field(name) as? JsonPrimitive)?.booleanOrNull
}
