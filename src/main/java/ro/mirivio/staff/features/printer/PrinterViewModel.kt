/*
 * Exposes the printer controller's state and a snapshot of paired printers, and forwards choose
 * and forget to the controller. Each change is followed by supervisor.sync, so the print service
 * follows the new choice. paired stays empty until loadPaired is called.
 */
package ro.mirivio.staff.features.printer

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ro.mirivio.staff.core.printing.PairedPrinter
import ro.mirivio.staff.core.printing.PrintServiceSupervisor
import ro.mirivio.staff.core.printing.PrinterController
import ro.mirivio.staff.core.printing.PrinterState

/** Alegerea imprimantei dintre cele asociate; serviciul de tipărire urmează alegerea. */
@HiltViewModel
class PrinterViewModel @Inject constructor(
    private val printer: PrinterController,
    private val supervisor: PrintServiceSupervisor,
) : ViewModel() {
    val state: StateFlow<PrinterState> = printer.state

    private val pairedState = MutableStateFlow<List<PairedPrinter>>(emptyList())
    val paired: StateFlow<List<PairedPrinter>> = pairedState

    /**
     * Reads the list synchronously on the caller's thread; the section calls it only once the
     * Bluetooth permission is allowed.
     */
    fun loadPaired() {
        pairedState.value = printer.paired()
    }

    fun choose(choice: PairedPrinter) {
        printer.choose(choice)
        supervisor.sync()
    }

    fun forget() {
        printer.forget()
        supervisor.sync()
    }
}
