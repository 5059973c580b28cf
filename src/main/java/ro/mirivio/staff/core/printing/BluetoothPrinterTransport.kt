package ro.mirivio.staff.core.printing

import android.bluetooth.BluetoothManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Legătura cu imprimanta: socketul RFCOMM (profilul de port serial) al dispozitivului asociat.
 * Apelantul se asigură că permisiunea BLUETOOTH_CONNECT e acordată.
 */
@Singleton
class BluetoothPrinterTransport @Inject constructor(@ApplicationContext private val context: Context) {
    private val adapter get() = context.getSystemService(BluetoothManager::class.java)?.adapter

    /** Dispozitivele asociate; nimic când Bluetooth lipsește sau e oprit. */
    fun paired(): List<PairedPrinter> =
        adapter?.bondedDevices.orEmpty().map { PairedPrinter(it.address, it.name ?: it.address) }

    /** Se conectează la [address], trimite [bytes] și închide legătura. */
    fun write(address: String, bytes: ByteArray) {
        val device = checkNotNull(adapter) { "Bluetooth indisponibil." }.getRemoteDevice(address)
        device.createRfcommSocketToServiceRecord(SERIAL_PORT).use { socket ->
            socket.connect()
            socket.outputStream.write(bytes)
            socket.outputStream.flush()
        }
    }

    private companion object {
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
