package ro.mirivio.staff.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import ro.mirivio.staff.core.ui.theme.PpbIconButton
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.features.account.AccountSheet

/**
 * Acțiunile din dreapta barei de sus: butonul de cont, care deschide foaia de cont (cu
 * deconectarea). [showsPrinter] arată în foaie și alegerea imprimantei.
 */
@Composable
fun PpbTopNavTrailingActions(onLogout: () -> Unit, showsPrinter: Boolean = false) {
    var open by rememberSaveable { mutableStateOf(false) }
    PpbIconButton(PpbIcons.persoana, "Cont", "Cont", { open = true })
    if (open) {
        AccountSheet(onDismiss = { open = false }, onLogout = onLogout, onShiftChanged = {}, showsPrinter = showsPrinter)
    }
}
