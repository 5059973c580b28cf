/*
 * Composable that asks for the notification permission if it is not yet granted, once a route is
 * present on Android 13 or later; the result of the request is ignored.
 */
package ro.mirivio.staff.core.push

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/** Într-o zonă ([route] nenul) cere o dată permisiunea de notificări, dacă lipsește (API 33+). */
@Composable
fun NotificationPermissionGate(route: String?) {
    // Returning early means nothing is remembered or launched while route is null or on older API
    // levels.
    if (route == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // Keyed on Unit, the check runs once per entry into composition, not on each route change.
    LaunchedEffect(Unit) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(permission)
        }
    }
}
