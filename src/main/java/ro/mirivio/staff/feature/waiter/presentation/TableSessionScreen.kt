/*
 * Hosts a table session: TableSessionViewModel supplies the session, and once it exists its id
 * goes to bindBill and to TableOrderContent, which uses the bill and order view models passed in
 * here. The bill view model's closed flag triggers onBack, so closing the table leaves the screen.
 * TableSessionTitle reads the session and bill view models for the table name and the remaining
 * amount.
 */
package ro.mirivio.staff.feature.waiter.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.components.PpbTopBar
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbIconButton
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * Ecranul mesei: deschide sau reia sesiunea, leagă contul de ea prin [bindBill] și arată
 * comanda. Înapoi (și închiderea sesiunii din cont) pleacă prin [onBack].
 */
@Composable
fun TableSessionScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    zones: List<PpbZoneTab>,
    activeRoute: String,
    onNavigate: (String) -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    bindBill: (String) -> Unit,
    billViewModel: TableBillViewModel = hiltViewModel(),
    orderViewModel: TableOrderViewModel = hiltViewModel(),
    viewModel: TableSessionViewModel = hiltViewModel(),
) {
    val ui by viewModel.ui.collectAsState()
    // The effect keyed on closed calls onBack when it becomes true, so closing the session from
    // the bill sheet leaves the screen.
    val closed = billViewModel.ui.collectAsState().value.closed
    LaunchedEffect(closed) { if (closed) onBack() }
    // System back uses the same onBack as the top bar chevron.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        PpbTopBar(
            tabs = zones,
            activeRoute = activeRoute,
            onNavigate = onNavigate,
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    PpbIconButton(PpbIcons.chevron, "Înapoi", "Înapoi", onBack, Modifier.padding(end = PpbSpacing.sm))
                    title()
                }
            },
            actions = actions,
        )
        val session = ui.session
        // A session wins over loading and error, so once loaded the order content stays even if
        // loading is set again.
        when {
            session != null -> {
                // Keyed on the session id, so the bill is bound again only when the id changes.
                LaunchedEffect(session.id) { bindBill(session.id) }
                TableOrderContent(sessionId = session.id, billViewModel = billViewModel, viewModel = orderViewModel)
            }
            // Without a session and not loading, shows the message, or an empty one if null, with
            // a retry action.
            ui.loading -> PpbLoadingState("Se deschide masa…")
            else -> PpbErrorState(ui.message.orEmpty(), viewModel::retry)
        }
    }
}

/** Titlul ecranului mesei: numele mesei și, când contul e încărcat, restul de plată. */
@Composable
fun TableSessionTitle(billViewModel: TableBillViewModel, viewModel: TableSessionViewModel = hiltViewModel()) {
    // Uses its own hiltViewModel defaults, so it shows the screen's state only when both are
    // resolved from the same ViewModelStoreOwner.
    val table = viewModel.ui.collectAsState().value.session?.table
    val bill = billViewModel.ui.collectAsState().value.bill
    Column {
        Text(table?.name ?: "Masa", style = PpbTokens.typography.titleM, color = PpbColors.ink)
        // The remaining amount appears only once the bill has loaded.
        bill?.let { Text("Rest ${StaffFormatters.lei(it.remaining)}", style = PpbTokens.typography.label, color = PpbColors.muted) }
    }
}
