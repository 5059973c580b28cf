/*
 * Draws the waiter's floor from WaiterViewModel state: a top bar with zone tabs, then a loader, an
 * error, a list of shifts to join, or the tables grouped by area. The floor reloads when the
 * screen is entered and when the refresh button is pressed. When the view model reports a table
 * left open, the screen clears that report once and forwards it through onOpenTable. Table rows
 * report taps with the table id and the assignment version.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.components.PpbEmptyState
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.components.PpbTopBar
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbIconButton
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.feature.waiter.domain.model.TableResponsibility
import ro.mirivio.staff.feature.waiter.domain.model.TableStatus
import ro.mirivio.staff.feature.waiter.domain.model.WaiterTable

/**
 * Sala ospătarului: intrarea în tură, apoi mesele pe zone. Atingerea unei mese (sau reluarea celei
 * rămase deschise) cheamă [onOpenTable] cu id-ul mesei și versiunea asignării ei.
 */
@Composable
fun WaiterScreen(
    onLogout: () -> Unit,
    zones: List<PpbZoneTab>,
    activeRoute: String,
    onNavigate: (String) -> Unit,
    onOpenTable: (tableId: String, assignmentVersion: Long) -> Unit,
    viewModel: WaiterViewModel = hiltViewModel(),
) {
    // Each StateFlow emission recomposes the screen with the new state.
    val ui by viewModel.ui.collectAsState()
    // Sala se reîncarcă de fiecare dată când e arătată din nou (de pildă la întoarcerea de la o masă).
    LaunchedEffect(viewModel) { viewModel.refresh() }
    // Keyed on resume, so it restarts whenever the pending pair changes; consumeResume runs before
    // navigating, which sets resume to null, so the restarted effect finds nothing and the same
    // table is not opened twice.
    LaunchedEffect(ui.resume) {
        ui.resume?.let {
            viewModel.consumeResume()
            // first is the table id, second the assignment version.
            onOpenTable(it.first, it.second)
        }
    }
    Column(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        PpbTopBar(
            tabs = zones,
            activeRoute = activeRoute,
            onNavigate = onNavigate,
            title = { Text("Mese", style = PpbTokens.typography.titleM, color = PpbColors.ink) },
            actions = {
                PpbIconButton(PpbIcons.actualizeaza, "Reîncarcă", "Reîmprospătează", viewModel::refresh)
                PpbTopNavTrailingActions(onLogout = onLogout)
            },
        )
        // Copied into a local so the branches below can smart-cast it; after the first two cases
        // it is known to be non-null.
        val bootstrap = ui.bootstrap
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(PpbSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
        ) {
            // Once a bootstrap exists, a later failure is shown above the current content instead
            // of replacing it; without a bootstrap, the error state below shows the message.
            if (bootstrap != null) ui.message?.let { Text(it, color = PpbColors.action) }
            when {
                // Order matters: loading and error only take over while nothing has loaded yet, so
                // a refresh over existing data keeps the old content on screen.
                bootstrap == null && ui.loading -> PpbLoadingState("Se încarcă sala…")
                // orEmpty guards the case where loading has ended without a message.
                bootstrap == null -> PpbErrorState(ui.message.orEmpty(), viewModel::refresh)
                // Not in shift covers both no membership and a membership whose status is LEFT,
                // following WaiterUiState.inShift.
                !ui.inShift && bootstrap.shifts.isEmpty() ->
                    PpbEmptyState("Nu ești în tură", "Nicio tură disponibilă acum.")
                !ui.inShift -> {
                    Text("Nu ești în tură. Intră într-una disponibilă:", style = PpbTokens.typography.bodyM, color = PpbColors.ink)
                    bootstrap.shifts.forEach { shift ->
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(shift.name, Modifier.weight(1f), style = PpbTokens.typography.bodyL, color = PpbColors.ink)
                            // Every join button is disabled while any join is in flight, matching
                            // the busy guard in WaiterViewModel.join.
                            PpbPrimaryButton("Intră în tură", { viewModel.join(shift) }, enabled = !ui.busy)
                        }
                    }
                }
                else -> ui.floor?.let { floor ->
                    floor.areas.forEach { area ->
                        Text(area.name.uppercase(), Modifier.padding(top = PpbSpacing.md), style = PpbTokens.typography.label, color = PpbColors.muted)
                        // Only visible tables whose areaId matches the area are listed, so a table
                        // whose area is not in floor.areas never appears; a null floor draws
                        // nothing.
                        floor.tables.filter { it.areaId == area.id && it.visible }.forEach { TableRow(it, onOpenTable) }
                    }
                }
            }
        }
    }
}

/**
 * Renders one table as a row with its name and a status label.
 */
@Composable
private fun TableRow(table: WaiterTable, onOpenTable: (String, Long) -> Unit) {
    val status = when (table.status) {
        TableStatus.FREE -> "Liberă"
        // The " · name" suffix is added only when responsible is non-null, e.g. "Ocupată ·
        // <name>"; otherwise the label is just "Ocupată".
        TableStatus.OCCUPIED -> "Ocupată" + (table.responsible?.let { " · ${it.name}" } ?: "")
        TableStatus.RESERVED -> "Rezervată"
        TableStatus.UNKNOWN -> "—"
    }
    Row(
        Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .clickable(enabled = table.canOpen || table.canResume) { onOpenTable(table.id, table.version) }
            .padding(PpbSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(table.name, Modifier.weight(1f), style = PpbTokens.typography.bodyL, color = PpbColors.ink)
        // Only tables whose responsibility is MINE get the action color; every other
        // responsibility is muted.
        Text(
            status,
            style = PpbTokens.typography.status,
            color = if (table.responsibility == TableResponsibility.MINE) PpbColors.action else PpbColors.muted,
        )
    }
}
