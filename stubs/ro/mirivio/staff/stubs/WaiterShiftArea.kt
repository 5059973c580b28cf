package ro.mirivio.staff.stubs

import java.time.Instant
import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.error
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok

/**
 * Stands in for the API's waiter shift endpoints: `waiter/bootstrap`, `waiter/shift-summary`, joining a shift
 * (`waiter/shifts/{shift}/memberships`, one membership per Idempotency-Key) and a membership's `break`, `resume`
 * and `leave`. Own state: [locations], [shifts], [memberships]. The shift summary reads the shared state since
 * the membership's `joined_at`: [StaffApiStub.payments] (keys `taken_by.id`, `method`, `amount`, `created_at`,
 * `table_session_id`) and [StaffApiStub.tableSessions] (keys `id`, `opened_by.id`, `opened_at`, `closed_by.id`,
 * `closed_at`); times are ISO instants. Every `waiter/` path answers 403 to a user without the waiter ability.
 */
class WaiterShiftArea(private val stub: StaffApiStub) : StubArea {
    /** Seeded with ids below those of [StaffApiStub.nextId], so that they do not shift the ids tests expect. */
    val locations = listOf(mutableMapOf<String, Any?>("id" to 1L, "name" to "Salon"))
    val shifts = listOf(mutableMapOf<String, Any?>("id" to 2L, "name" to "Tura de zi", "location_id" to 1L))

    /** Memberships as the API sends them, plus `user_id` and `joined_at`; a user's last one is their current one. */
    val memberships = mutableListOf<MutableMap<String, Any?>>()
    private val joins = mutableMapOf<String, MutableMap<String, Any?>>()

    override fun respond(call: StubCall): MockResponse? {
        if (!call.path.startsWith("waiter/")) return null
        val user = call.user!!
        if ("waiter" !in user.abilities) return error(403, "Nu ai acces la zona de ospătar.")
        val current = memberships.lastOrNull { it["user_id"] == user.id }
        call.match("GET", "waiter/bootstrap")?.let {
            return ok(mapOf(
                "user" to mapOf("id" to user.id, "name" to user.name, "email" to user.email),
                "restaurant" to stub.restaurant, "locations" to locations, "available_shifts" to shifts,
                "active_shift_membership" to current, "abilities" to user.abilities, "structure_version" to 1,
            ))
        }
        call.match("GET", "waiter/shift-summary")?.let { return summary(user.id, current) }
        call.match("POST", "waiter/shifts/{shift}/memberships")?.let { p ->
            val key = call.header("Idempotency-Key").orEmpty()
            joins[key]?.let { return ok(mapOf("membership" to it)) }
            val shift = shifts.firstOrNull { it["id"].toString() == p["shift"] } ?: return error(404, "Tura nu există.")
            if (current != null && current["status"] != "LEFT") return error(409, "Ești deja într-o tură.")
            val membership = mutableMapOf<String, Any?>(
                "id" to stub.nextId(), "shift_id" to shift["id"], "status" to "ON_DUTY", "role" to "waiter",
                "role_label" to "Ospătar", "user_id" to user.id, "joined_at" to Instant.now(stub.clock).toString(),
            )
            memberships += membership
            joins[key] = membership
            return ok(mapOf("membership" to membership), 201)
        }
        for ((action, from, to) in TRANSITIONS) {
            call.match("POST", "waiter/shift-memberships/{m}/$action")?.let { p ->
                val membership = memberships.firstOrNull { it["id"].toString() == p["m"] && it["user_id"] == user.id }
                    ?: return error(404, "Nu ești în această tură.")
                if (membership["status"] !in from) return error(409, "Acțiunea nu se poate face din starea ${membership["status"]}.")
                membership["status"] = to
                return ok(mapOf("membership" to membership))
            }
        }
        return null
    }

    /** Cash, card and other methods taken by the user, and the tables they opened and closed, since they joined. */
    private fun summary(userId: Long, membership: Map<String, Any?>?): MockResponse {
        if (membership == null || membership["status"] == "LEFT") return ok(mapOf("in_shift" to false))
        val since = Instant.parse(membership["joined_at"].toString())
        fun after(time: Any?) = time != null && !Instant.parse(time.toString()).isBefore(since)
        fun by(who: Any?) = (who as? Map<*, *>)?.get("id")?.toString() == userId.toString()
        val taken = stub.payments.filter { by(it["taken_by"]) && after(it["created_at"]) }
        fun sum(method: String?) = taken.filter { method == null || it["method"] == method }.sumOf { (it["amount"] as Number).toDouble() }
        val opened = stub.tableSessions.filter { by(it["opened_by"]) && after(it["opened_at"]) }.map { it["id"].toString() }
        return ok(mapOf(
            "in_shift" to true, "shift_id" to membership["shift_id"].toString(), "joined_at" to membership["joined_at"],
            "collected" to mapOf("cash" to sum("cash"), "card" to sum("card"), "other" to sum(null) - sum("cash") - sum("card")),
            "tables" to mapOf(
                "opened" to opened.size,
                "closed" to stub.tableSessions.count { by(it["closed_by"]) && after(it["closed_at"]) },
                "volume" to stub.payments.filter { it["table_session_id"]?.toString() in opened }.sumOf { (it["amount"] as Number).toDouble() },
            ),
        ))
    }

    private companion object {
        /** Action, the statuses it may start from, the status it leads to. */
        val TRANSITIONS = listOf(
            Triple("break", setOf("ON_DUTY"), "ON_BREAK"),
            Triple("resume", setOf("ON_BREAK"), "ON_DUTY"),
            Triple("leave", setOf("ON_DUTY", "ON_BREAK"), "LEFT"),
        )
    }
}
