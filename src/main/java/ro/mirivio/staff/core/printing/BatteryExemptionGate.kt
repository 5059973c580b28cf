package ro.mirivio.staff.core.printing

import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

/**
 * Cere o singură dată scutirea de la optimizarea bateriei, ca tipărirea să nu fie oprită în fundal:
 * doar când [active], cu imprimantă aleasă și fără scutire deja acordată.
 */
@Composable
fun BatteryExemptionGate(active: Boolean, printerConfigured: Boolean) {
    val context = LocalContext.current
    var asked by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(active, printerConfigured) {
        val power = context.getSystemService(PowerManager::class.java)
        if (!asked && active && printerConfigured && power?.isIgnoringBatteryOptimizations(context.packageName) == false) {
            asked = true
            context.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}")),
            )
        }
    }
}
