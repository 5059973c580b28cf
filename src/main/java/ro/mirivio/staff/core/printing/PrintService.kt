/*
 * Foreground service that runs the print queue loop on an IO coroutine scope while it is started.
 * Each start command posts a low-importance ongoing notification and enters the foreground as a
 * connected-device service. It then launches the loop only if none is running yet. When the loop
 * returns because no token is left, the service stops itself; destroying the service cancels the
 * scope and with it the loop.
 */
package ro.mirivio.staff.core.printing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ro.mirivio.staff.R
import ro.mirivio.staff.core.ui.theme.PpbIcons

/** Serviciu în prim-plan care rulează coada de tipărire cât timp e pornit. */
@AndroidEntryPoint(Service::class)
class PrintService : Hilt_PrintService() {
    @Inject lateinit var queue: PrintQueueLoop

    /**
     * SupervisorJob keeps a failing child from cancelling the scope; IO suits the blocking
     * Bluetooth socket writes made by the loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loop: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val channel = NotificationChannel(CHANNEL, "Tipărire", NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(PpbIcons.nota)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Imprimanta e conectată")
            .setOngoing(true)
            .build()
        // The notification has to be posted in the foreground right after a foreground-service
        // start, so this runs on every start command, not only the first.
        ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
        // Repeated start commands reuse the running loop instead of launching a second poller.
        if (loop == null) loop = scope.launch { queue.run(); stopSelf() }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope stops the polling loop before the service is torn down.
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private companion object {
        const val CHANNEL = "printing"
    }
}
