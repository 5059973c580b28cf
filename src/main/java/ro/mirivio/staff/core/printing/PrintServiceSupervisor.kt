/*
 * Keeps the print service matched to the session. sync starts it as a foreground service when a
 * token exists and a printer is configured, and stops it otherwise. clear is also run at logout as
 * a user-scoped store and always stops it.
 */
package ro.mirivio.staff.core.printing

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import ro.mirivio.staff.core.auth.TokenStore
import ro.mirivio.staff.core.session.UserScopedStore

/** Ține serviciul de tipărire pornit cât timp e cineva autentificat și e aleasă o imprimantă. */
@Singleton
class PrintServiceSupervisor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tokenStore: TokenStore,
    private val printerStore: PrinterStore,
) : UserScopedStore {
    fun sync() {
        if (tokenStore.token != null && printerStore.configured) {
            // Starting a service that is already running only delivers another start command.
            ContextCompat.startForegroundService(context, Intent(context, PrintService::class.java))
        } else {
            clear()
        }
    }

    override fun clear() {
        context.stopService(Intent(context, PrintService::class.java))
    }
}
