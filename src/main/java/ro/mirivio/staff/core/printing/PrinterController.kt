package ro.mirivio.staff.core.printing

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Alege, uită și folosește imprimanta dispozitivului. */
@Singleton
class PrinterController @Inject constructor(
    private val transport: BluetoothPrinterTransport,
    private val store: PrinterStore,
) : Printer {
    private val current = MutableStateFlow(store.state())
    override val state: StateFlow<PrinterState> = current

    fun paired(): List<PairedPrinter> = transport.paired()

    fun choose(printer: PairedPrinter) {
        store.save(printer.address, printer.name)
        current.value = store.state()
    }

    fun forget() {
        store.forget()
        current.value = store.state()
    }

    /** Tipărește [text] pe imprimanta aleasă; aruncă dacă nu e aleasă niciuna sau legătura eșuează. */
    fun print(text: String) {
        val address = checkNotNull(store.address) { "Nicio imprimantă aleasă." }
        transport.write(address, "$text\n\n\n".toByteArray())
    }
}
