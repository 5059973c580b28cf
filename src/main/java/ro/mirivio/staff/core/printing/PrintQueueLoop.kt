package ro.mirivio.staff.core.printing

import javax.inject.Inject
import kotlinx.coroutines.delay
import ro.mirivio.staff.core.auth.TokenStore
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.PrintClaimRequest
import ro.mirivio.staff.core.network.PrintResultRequest

/**
 * Coada de tipărire: ia lucrările în așteptare, le revendică pentru acest dispozitiv, le tipărește
 * și raportează rezultatul, cât timp e cineva autentificat. O lucrare revendicată între timp de alt
 * dispozitiv e sărită.
 */
class PrintQueueLoop @Inject constructor(
    private val api: ApiService,
    private val printer: PrinterController,
    private val tokenStore: TokenStore,
) {
    suspend fun run() {
        while (tokenStore.token != null) {
            runCatching { drain() }
            delay(POLL_MS)
        }
    }

    suspend fun drain() {
        val device = tokenStore.deviceName
        for (pending in api.printJobs().data) {
            val job = runCatching { api.claimPrintJob(pending.id, PrintClaimRequest(device)).data }.getOrNull() ?: continue
            val printed = runCatching { printer.print(job.text) }
            api.printJobResult(
                job.id,
                PrintResultRequest(if (printed.isSuccess) "printed" else "failed", printed.exceptionOrNull()?.message, device),
            )
        }
    }

    private companion object {
        const val POLL_MS = 5_000L
    }
}
