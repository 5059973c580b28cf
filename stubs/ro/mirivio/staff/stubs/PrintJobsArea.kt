package ro.mirivio.staff.stubs

import okhttp3.mockwebserver.MockResponse
import ro.mirivio.staff.stubs.StaffApiStub.Companion.error
import ro.mirivio.staff.stubs.StaffApiStub.Companion.ok
import ro.mirivio.staff.stubs.StaffApiStub.Companion.page

/**
 * Stands in for the API's print queue: `print-jobs` (the pending jobs), `print-jobs/{id}/claim` and
 * `print-jobs/{id}/result`. Jobs live in the shared [StaffApiStub.printJobs]; keys: `id`, `status`
 * ("pending" → "claimed" → "printed" or "failed"), `text` (the ticket to print), `claimed_by` (the claiming
 * device), `reason` (why it failed). Another area queues a job by adding
 * `mutableMapOf("id" to stub.nextId(), "status" to "pending", "text" to ticket)`, or `"order_public_id"` in place
 * of `text` for an order's ticket: replies then print the order's number and lines from [StaffApiStub.orders].
 */
class PrintJobsArea(private val stub: StaffApiStub) : StubArea {
    override fun respond(call: StubCall): MockResponse? {
        call.match("GET", "print-jobs")?.let { return page(stub.printJobs.filter { it["status"] == "pending" }.map(::jobJson)) }
        call.match("POST", "print-jobs/{id}/claim")?.let { p ->
            val job = job(p) ?: return error(404, "Lucrarea de tipărire nu există.")
            if (job["status"] != "pending") return error(409, "Lucrarea a fost preluată de alt dispozitiv.")
            job["status"] = "claimed"
            job["claimed_by"] = call.string("device_id")
            return ok(jobJson(job))
        }
        call.match("POST", "print-jobs/{id}/result")?.let { p ->
            val job = job(p) ?: return error(404, "Lucrarea de tipărire nu există.")
            if (job["status"] != "claimed" || job["claimed_by"] != call.string("device_id")) {
                return error(409, "Lucrarea nu e preluată de acest dispozitiv.")
            }
            job["status"] = call.string("status")
            job["reason"] = call.string("reason")
            return ok(jobJson(job))
        }
        return null
    }

    private fun jobJson(job: Map<String, Any?>): Map<String, Any?> {
        val order = stub.orders.firstOrNull { it["public_id"] == job["order_public_id"] } ?: return job
        val lines = (order["lines"] as List<*>).map { it as Map<*, *> }.joinToString("\n") { "${it["quantity"]}x ${it["name"]}" }
        return job + ("text" to "Comanda #${order["order_number"]}\n$lines")
    }

    private fun job(p: Map<String, String>) = stub.printJobs.firstOrNull { it["id"].toString() == p["id"] }
}
