package ro.mirivio.staff.core.printing

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import kotlinx.coroutines.flow.StateFlow
import ro.mirivio.staff.core.session.UserScopedStore

/** Imprimanta aleasă pe acest dispozitiv, așa cum o vede restul aplicației. */
interface Printer {
    val state: StateFlow<PrinterState>
}

/** [configured] e adevărat cât timp e aleasă o imprimantă ([name], [address]). */
data class PrinterState(val configured: Boolean = false, val name: String? = null, val address: String? = null)

/** O imprimantă asociată prin Bluetooth. */
data class PairedPrinter(val address: String, val name: String)

@Module
@InstallIn(SingletonComponent::class)
interface PrintingModule {
    @Binds
    fun printer(impl: PrinterController): Printer

    @Binds
    @IntoSet
    fun printServiceStore(impl: PrintServiceSupervisor): UserScopedStore
}
