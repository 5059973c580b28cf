/*
 * Runs the Bluetooth printing path on Robolectric shadows. A bonded device is faked, and picking
 * it in PrinterSection configures the controller and asks for PrintService to start. The test
 * builds that service from the recorded intent, waits for the stub's pending job to be marked
 * printed and reads the bytes written to the socket. It then forgets the printer and expects a
 * stop request.
 */
package ro.mirivio.staff.features.printer

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.printing.BluetoothPrinterTransport
import ro.mirivio.staff.core.printing.PrintService
import ro.mirivio.staff.core.printing.PrintServiceSupervisor
import ro.mirivio.staff.core.printing.PrinterController
import ro.mirivio.staff.core.printing.PrinterStore

@RunWith(RobolectricTestRunner::class)
class PrinterTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    @Test
    fun pickedPrinterRunsServiceThatPrintsPendingJobUntilForgotten() {
        val app = backend.context as Application
        // Granted so that the Bluetooth calls requiring this runtime permission are allowed in the
        // shadowed app.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("Imprimanta bucătărie")
        // Makes the named device one of the adapter's bonded devices; that name is what the test
        // taps next.
        shadowOf(adapter).setBondedDevices(setOf(device))
        backend.signIn("bucatarie@staff.test")
        backend.stub.printJobs += mutableMapOf("id" to 501L, "status" to "pending", "text" to "Comanda 12\n2x Ciorbă")

        val store = PrinterStore(app)
        val printer = PrinterController(BluetoothPrinterTransport(app), store)
        val vm = PrinterViewModel(printer, PrintServiceSupervisor(app, backend.tokenStore, store))
        rule.setContent { PrinterSection(vm) }
        rule.onNodeWithText("Imprimanta bucătărie").performClick()
        assertTrue(printer.state.value.configured)

        // Robolectric records a started service instead of running it, so the test takes the
        // intent and drives create and onStartCommand itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(PrintService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(PrintService::class.java, started).create().startCommand(0, 1)
        rule.await { backend.stub.printJobs[0]["status"] == "printed" }
        // The shadow hands every RFCOMM socket out as one; what the service wrote waits in its sink.
        val sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        // Only the start of the written bytes is compared with the job text, so anything written
        // after it does not matter.
        assertTrue(String(ByteArray(sink.available()).also { sink.read(it) }).startsWith("Comanda 12\n2x Ciorbă"))

        rule.onNodeWithText("Uită imprimanta").performClick()
        assertFalse(printer.state.value.configured)
        assertEquals(PrintService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        // The stop request is only recorded, so the hand-built service is destroyed here.
        service.destroy()
    }
}
