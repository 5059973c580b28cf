/*
 * Renders the order tab of a table session from TableOrderViewModel state, binding the view model
 * to the session id through LaunchedEffect. Draft lines are edited through setQuantity and remove,
 * the send button submits the available lines as a wave, and sent waves can be cancelled, with a
 * confirmation dialog once the kitchen has started. Tapping a catalog product opens the
 * configurator sheet, whose add call feeds back into the draft. The bill lives in a separate
 * TableBillViewModel that this screen only opens and reads for its open flag.
 */
package ro.mirivio.staff.feature.waiter.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.StaffFormatters.lei
import ro.mirivio.staff.core.ui.components.PpbConfiguratorSheet
import ro.mirivio.staff.core.ui.components.PpbLineNote
import ro.mirivio.staff.core.ui.components.PpbQuantityStepper
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIconButton
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.feature.waiter.domain.model.TableDraftLine
import ro.mirivio.staff.feature.waiter.domain.model.TableWave

/**
 * Maps wave status codes to Romanian labels; a status missing from the map is shown as its raw
 * code.
 */
private val waveStatus = mapOf(
    "placed" to "Trimis", "accepted" to "Acceptat", "preparing" to "În preparare", "ready" to "Gata",
    "delivered" to "Servit", "cancelled" to "Anulat",
)

/**
 * Comanda mesei: ciorna cu cantități, trimiterea la bucătărie, valurile trimise și catalogul cu
 * configuratorul; „Cont” deschide foaia contului.
 */
@Composable
fun TableOrderContent(
    sessionId: String,
    billViewModel: TableBillViewModel,
    viewModel: TableOrderViewModel = hiltViewModel(),
) {
    val ui by viewModel.ui.collectAsState()
    // Only the open flag of the bill state is used here; reading .value of collectAsState still
    // recomposes this composable when it changes.
    val billOpen = billViewModel.ui.collectAsState().value.open
    // Wave waiting for cancel confirmation; kept in composition rather than in the view model, so
    // it is lost if this composable leaves.
    var confirmCancel by remember { mutableStateOf<TableWave?>(null) }
    // Keyed on sessionId so a new session binds again; bind itself ignores a repeated id.
    LaunchedEffect(sessionId) { viewModel.bind(sessionId) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        ui.message?.let { Text(it, Modifier.clickable(onClick = viewModel::dismissError), color = PpbColors.action) }
        Section("COMANDA CURENTĂ")
        // A missing draft, still loading or failed, is treated as an empty list.
        val lines = ui.draft?.lines.orEmpty()
        if (lines.isEmpty()) Text("Niciun produs în comandă.", style = PpbTokens.typography.bodyM, color = PpbColors.muted)
        lines.forEach { DraftLine(it, viewModel) }
        // Warns that send skips lines that are not available.
        if (ui.draft?.hasUnavailable == true) {
            Text("Unele produse nu mai sunt disponibile și nu se trimit.", color = PpbColors.warning)
        }
        // The total shown is the draft's own total and appears only once a draft exists.
        ui.draft?.let { Text("Total ${lei(it.total)}", style = PpbTokens.typography.numericStrong, color = PpbColors.ink) }
        Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
            // Send needs at least one available line and no running request; the view model checks
            // both again.
            PpbPrimaryButton("Trimite la bucătărie", viewModel::send, enabled = lines.any { it.available } && !ui.busy)
            // Cont stays enabled while busy, since it only opens the bill sheet.
            PpbSecondaryButton("Cont", billViewModel::open)
        }
        // The header appears only when at least one wave exists.
        if (ui.waves.isNotEmpty()) Section("VALURI TRIMISE")
        ui.waves.forEach { wave ->
            Column(Modifier.fillMaxWidth().background(PpbColors.surface).padding(PpbSpacing.md)) {
                // Shows wave number or a dash, order number, status label and whether the kitchen
                // ticket was printed.
                Text(
                    "Val ${wave.waveNumber ?: "—"} · ${wave.orderNumber} · ${waveStatus[wave.status] ?: wave.status}" +
                        (if (wave.ticketPrinted) " · bon tipărit" else ""),
                    style = PpbTokens.typography.label,
                    color = PpbColors.ink,
                )
                wave.lines.forEach { Text("${it.quantity}× ${it.name} · ${lei(it.lineTotal)}", style = PpbTokens.typography.bodyM) }
                // cancelledBy is displayed exactly as received.
                wave.cancelledBy?.let { Text("Anulat de $it", color = PpbColors.muted) }
                // Only cancellable waves get a button; if kitchenStarted is true the tap opens the
                // confirmation dialog, otherwise it cancels at once.
                if (wave.cancellable) {
                    // trim drops the trailing space when waveNumber is null.
                    PpbSecondaryButton("Anulează valul ${wave.waveNumber ?: ""}".trim(), {
                        if (wave.kitchenStarted) confirmCancel = wave else viewModel.cancelWave(wave)
                    }, enabled = !ui.busy)
                }
            }
        }
        Section("CATALOG")
        // Each keystroke updates query; products is the catalog filtered by the trimmed query,
        // ignoring case.
        OutlinedTextField(ui.query, viewModel::onQueryChange, Modifier.fillMaxWidth(), label = { Text("Caută produs") }, singleLine = true)
        // Tapping a row calls pick, which opens the configurator with an empty note.
        ui.products.forEach { product ->
            Row(
                Modifier.fillMaxWidth().clickable { viewModel.pick(product) }.padding(vertical = PpbSpacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(product.name, Modifier.weight(1f), style = PpbTokens.typography.bodyL, color = PpbColors.ink)
                // Shows the product's base_price.
                Text(lei(product.base_price), style = PpbTokens.typography.numeric, color = PpbColors.muted)
            }
        }
    }
    // Shown while configuring is set; a successful add clears configuring and note in the view
    // model and closes it, while a failure leaves it open with the message.
    ui.configuring?.let { product ->
        PpbConfiguratorSheet(
            product = product,
            busy = ui.busy,
            onDismiss = viewModel::dismissConfigurator,
            onAdd = viewModel::add,
            stickyAction = true,
            noteEnabled = true,
            note = ui.note,
            onNoteChange = viewModel::onNoteChange,
        )
    }
    // Confirming clears the pending wave before calling cancelWave; either button or an outside
    // tap closes the dialog.
    confirmCancel?.let { wave ->
        AlertDialog(
            onDismissRequest = { confirmCancel = null },
            title = { Text("Bucătăria a început valul") },
            text = { Text("Anulezi totuși valul ${wave.waveNumber ?: ""}?") },
            confirmButton = { PpbPrimaryButton("Anulează valul", { confirmCancel = null; viewModel.cancelWave(wave) }) },
            dismissButton = { PpbSecondaryButton("Renunță", { confirmCancel = null }) },
        )
    }
    // Composed last, so the bill sheet draws above the order content.
    if (billOpen) TableBillSheet(billViewModel)
}

/**
 * Section header with extra top spacing to separate groups.
 */
@Composable
private fun Section(title: String) {
    Text(title, Modifier.padding(top = PpbSpacing.md), style = PpbTokens.typography.label, color = PpbColors.muted)
}

/**
 * One draft row: name with a takeaway icon, configuration label, note, an availability flag and
 * line total, followed by the quantity stepper and delete button.
 */
@Composable
private fun DraftLine(line: TableDraftLine, viewModel: TableOrderViewModel) {
    Row(Modifier.fillMaxWidth().background(PpbColors.surface).padding(PpbSpacing.sm), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(line.name, style = PpbTokens.typography.bodyL, color = PpbColors.ink)
                if (line.takeaway) PpbIcon(PpbIcons.pachet, "La pachet", size = PpbDimensions.iconSmall)
            }
            line.configLabel?.let { Text(it, style = PpbTokens.typography.label, color = PpbColors.muted) }
            PpbLineNote(line.note)
            if (!line.available) Text("Indisponibil", style = PpbTokens.typography.label, color = PpbColors.action)
            Text(lei(line.lineTotal), style = PpbTokens.typography.numeric, color = PpbColors.ink)
        }
        // Decrementing at quantity 1 asks for 0, which setQuantity turns into a removal.
        PpbQuantityStepper(
            value = line.quantity,
            onDecrement = { viewModel.setQuantity(line, line.quantity - 1) },
            onIncrement = { viewModel.setQuantity(line, line.quantity + 1) },
            decrementContentDescription = "Scade ${line.name}",
            incrementContentDescription = "Crește ${line.name}",
        )
        // Delete removes the whole line whatever its quantity.
        PpbIconButton(PpbIcons.gunoi, "Șterge", "Șterge ${line.name}", { viewModel.remove(line) }, Modifier.padding(start = PpbSpacing.sm))
    }
}
