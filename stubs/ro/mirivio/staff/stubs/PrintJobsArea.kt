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
 * `mutableMapOf("id" to stub.nextId(), "status" to "pending", "text" to ticket)`.
 */
class PrintJobsArea(private val stub: StaffApiStub) : StubArea {
    override fun respond(call: StubCall): MockResponse? {
        call.match("GET", "print-jobs")?.let { return page(stub.printJobs.filter { it["status"] == "pending" }) }
        call.match("POST", "print-jobs/{id}/claim")?.let { p ->
            val job = job(p) ?: return error(404, "Lucrarea de tipărire nu există.")
            if (job["status"] != "pending") return error(409, "Lucrarea a fost preluată de alt dispozitiv.")
            job["status"] = "claimed"
            job["claimed_by"] = call.string("device_id")
            return ok(job)
        }
        call.match("POST", "print-jobs/{id}/result")?.let { p ->
            val job = job(p) ?: return error(404, "Lucrarea de tipărire nu există.")
            if (job["status"] != "claimed" || job["claimed_by"] != call.string("device_id")) {
                return error(409, "Lucrarea nu e preluată de acest dispozitiv.")
            }
            job["status"] = call.string("status")
            job["reason"] = call.string("reason")
            return ok(job)
        }
        return null
    }

    private fun job(p: Map<String, String>) = stub.printJobs.firstOrNull { it["id"].toString() == p["id"] }
}
