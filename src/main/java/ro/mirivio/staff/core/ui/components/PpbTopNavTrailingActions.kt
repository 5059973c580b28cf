package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.features.account.AccountSheet

/**
 * Acțiunile din dreapta barei de sus: butonul de cont, care deschide foaia de cont (cu
 * deconectarea). [showsPrinter] arată în foaie și alegerea imprimantei.
 */
@Composable
fun PpbTopNavTrailingActions(onLogout: () -> Unit, showsPrinter: Boolean = false) {
    var open by rememberSaveable { mutableStateOf(false) }
    Box(
        Modifier.size(PpbDimensions.secondaryAction).clickable { open = true },
        contentAlignment = Alignment.Center,
    ) {
        PpbIcon(PpbIcons.persoana, "Cont")
    }
    if (open) {
        AccountSheet(onDismiss = { open = false }, onLogout = onLogout, onShiftChanged = {}, showsPrinter = showsPrinter)
    }
}
