package ro.mirivio.staff.core.calls

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import ro.mirivio.staff.navigation.Zone

/**
 * În zona operatorului cere, o dată la intrare, permisiunile de stare a telefonului și de jurnal
 * al apelurilor (numărul apelantului vine doar cu ele); în afara ei nu face nimic.
 */
@Composable
fun CallerPermissionGate(route: String?) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
    LaunchedEffect(route) {
        if (route != Zone.OPERATOR.route) return@LaunchedEffect
        val missing = listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
            .filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) launcher.launch(missing.toTypedArray())
    }
}
