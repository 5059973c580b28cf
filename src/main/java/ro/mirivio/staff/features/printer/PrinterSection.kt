/*
 * Renders the printer part of the account sheet from two PrinterViewModel flows, the saved printer
 * state and the paired device list. A local allowed flag tracks the Bluetooth connect permission,
 * and the permission launcher sets it from the user's answer. Whenever that flag becomes true, the
 * paired list is loaded. The when block picks one body in priority order: a configured printer,
 * then the permission prompt, then the empty hint, then the tappable list of paired printers.
 */
package ro.mirivio.staff.features.printer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.features.account.AccountSectionLabel

/**
 * Secțiunea de imprimantă din foaia de cont: imprimanta aleasă, cu „Uită imprimanta”, sau lista
 * imprimantelor asociate prin Bluetooth, din care se alege una. Cere întâi permisiunea Bluetooth.
 */
@Composable
fun PrinterSection(viewModel: PrinterViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val paired by viewModel.paired.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Înainte de Android 12, asocierile se citesc fără permisiune la rulare.
    val permission = Manifest.permission.BLUETOOTH_CONNECT
    // Below API level S the check passes without asking, because BLUETOOTH_CONNECT is a runtime
    // permission only from that level.
    fun granted() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    // remember has no key, so this is computed once while the section stays composed. A grant made
    // elsewhere, for example in system settings, is not seen until the section is composed again.
    var allowed by remember { mutableStateOf(granted()) }
    // A denial sets allowed to false, so the prompt stays in place and can be tapped again.
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { allowed = it }
    // Keyed on allowed, the list loads on first composition when the permission is already
    // granted, and again each time allowed turns true. A false value loads nothing.
    LaunchedEffect(allowed) { if (allowed) viewModel.loadPaired() }

    AccountSectionLabel("IMPRIMANTĂ")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        when {
            state.configured -> {
                // Falls back to the address when no name is stored, and to an empty string when
                // neither is set.
                Text(state.name ?: state.address.orEmpty(), style = PpbTokens.typography.bodyL, color = PpbColors.ink)
                PpbSecondaryButton("Uită imprimanta", viewModel::forget, Modifier.fillMaxWidth())
            }
            // Reached only when no printer is configured, so a configured printer still shows with
            // its forget button even without the permission.
            !allowed -> {
                Text("Pentru a alege imprimanta, permite accesul la Bluetooth.", style = PpbTokens.typography.bodyM, color = PpbColors.muted)
                PpbPrimaryButton("Permite Bluetooth", { request.launch(permission) })
            }
            // Also shown while loadPaired has not run, since paired starts as an empty list.
            paired.isEmpty() -> Text(
                "Nicio imprimantă asociată. Asociaz-o întâi din setările Bluetooth ale telefonului.",
                style = PpbTokens.typography.bodyM,
                color = PpbColors.muted,
            )
            else -> paired.forEach { printer ->
                Text(
                    printer.name,
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.choose(printer) }.padding(vertical = PpbSpacing.sm),
                    style = PpbTokens.typography.bodyL,
                    color = PpbColors.ink,
                )
            }
        }
    }
}
