/*
 * Persists the chosen printer's address and name in private SharedPreferences named printer; the
 * address alone decides whether a printer counts as configured.
 */
package ro.mirivio.staff.core.printing

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Adresa și numele imprimantei alese, păstrate pe dispozitiv. */
@Singleton
class PrinterStore @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("printer", Context.MODE_PRIVATE)

    val address: String? get() = prefs.getString(KEY_ADDRESS, null)
    val configured: Boolean get() = address != null

    fun state() = PrinterState(configured, prefs.getString(KEY_NAME, null), address)

    /**
     * apply writes asynchronously, but later reads in this process already see the new values.
     */
    fun save(address: String, name: String) = prefs.edit().putString(KEY_ADDRESS, address).putString(KEY_NAME, name).apply()

    /**
     * Clears the whole preferences file, both keys at once.
     */
    fun forget() = prefs.edit().clear().apply()

    private companion object {
        const val KEY_ADDRESS = "address"
        const val KEY_NAME = "name"
    }
}
