/*
 * Shows the kitchen or bar board as order cards under the zone bar. `watch(productionMode)` runs
 * on entry and runs again when the mode changes. A local clock ticks every 30 s and is passed to
 * each card, and a toast message is cleared after 3 s. Rejecting goes through two steps: the
 * card's id is kept here while reasons load, then the sheet sends the chosen reason code to
 * `reject`. Reprint is offered only in modes where `drivesWorkflow` is true.
 */
package ro.mirivio.staff.features.kitchen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import ro.mirivio.staff.core.network.RejectionReasonDto
import ro.mirivio.staff.core.ui.components.PpbBottomSheet
import ro.mirivio.staff.core.ui.components.PpbEmptyState
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.components.PpbOrderCard
import ro.mirivio.staff.core.ui.components.PpbToastContent
import ro.mirivio.staff.core.ui.components.PpbTopBar
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * Tabla bucătăriei (sau a barului, în [ProductionMode.BAR]): comenzile active ca și carduri, cu
 * bara zonelor sus. Tabla se reîncarcă periodic cât timp ecranul e afișat.
 */
@Composable
fun KitchenScreen(
    onLogout: () -> Unit,
    zoneTabs: List<PpbZoneTab>,
    activeZoneRoute: String,
    onNavigateZone: (String) -> Unit,
    productionMode: ProductionMode = ProductionMode.KITCHEN,
    viewModel: KitchenViewModel = hiltViewModel(),
) {
    // Collects the view model's state while this screen is composed.
    val ui by viewModel.ui.collectAsState()
    // Holds the id of the card whose reject sheet is open. Null means no sheet.
    var rejecting by remember { mutableStateOf<String?>(null) }
    // Keyed on the mode, so switching between kitchen and bar runs `watch` again.
    LaunchedEffect(productionMode) { viewModel.watch(productionMode) }
    // Minutele scurse de pe carduri se actualizează și când tabla nu se schimbă.
    val now by produceState(System.currentTimeMillis()) {
        while (true) {
            // The clock value changes every 30 000 ms, so cards recompose with a fresh `now` even
            // when no order changes.
            delay(30_000)
            value = System.currentTimeMillis()
        }
    }
    // Keyed on the message. A new message restarts the effect, so each one stays for the full 3 s
    // before `dismissMessage`.
    LaunchedEffect(ui.message) {
        if (ui.message != null) {
            delay(3_000)
            viewModel.dismissMessage()
        }
    }

    // A `Box` lets the toast overlay the bottom of the board instead of taking space in the
    // column.
    Box(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        Column(Modifier.fillMaxSize()) {
            PpbTopBar(
                tabs = zoneTabs,
                activeRoute = activeZoneRoute,
                onNavigate = onNavigateZone,
                title = {
                    Text(if (productionMode == ProductionMode.BAR) "Bar" else "Bucătărie",
                        style = PpbTokens.typography.titleM, color = PpbColors.ink)
                },
                actions = { PpbTopNavTrailingActions(onLogout = onLogout, showsPrinter = true) },
            )
            // Copied to a local because `ui` is a delegated property and `ui.error` cannot be
            // smart-cast to non-null.
            val error = ui.error
            when {
                ui.loading -> PpbLoadingState("Se încarcă comenzile…")
                // The error page shows only when there are no cards. An error with cards on screen
                // leaves the board as it is.
                error != null && ui.cards.isEmpty() -> PpbErrorState(error, onRetry = viewModel::retry)
                ui.cards.isEmpty() -> PpbEmptyState("Nicio comandă", "Comenzile noi apar aici.")
                else -> LazyColumn(
                    contentPadding = PaddingValues(PpbSpacing.md),
                    verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
                ) {
                    // Keying by `publicId` keeps each card's state tied to its order when the list
                    // changes.
                    items(ui.cards, key = { it.publicId }) { card ->
                        PpbOrderCard(
                            card.model,
                            now = now,
                            onPrimary = { viewModel.primary(card) },
                            onSecondary = { viewModel.secondary(card) },
                            onReject = {
                                rejecting = card.publicId
                                viewModel.loadReasons()
                            },
                            onReprint = { viewModel.reprint(card.publicId) }.takeIf { productionMode.drivesWorkflow },
                        )
                    }
                }
            }
        }
        // Anchored at the bottom center of the `Box`. It animates in and out as `message` becomes
        // set or null.
        AnimatedVisibility(ui.message != null, Modifier.align(Alignment.BottomCenter).padding(PpbSpacing.lg)) {
            PpbToastContent(ui.message)
        }
    }

    // The id is captured when the sheet opens. On confirm, `rejecting` is cleared first so the
    // sheet closes, then the reject is sent for that id.
    rejecting?.let { id ->
        RejectSheet(
            reasons = ui.reasons,
            onDismiss = { rejecting = null },
            onConfirm = { reason ->
                rejecting = null
                viewModel.reject(id, reason)
            },
        )
    }
}

/** Alegerea motivului de respingere; „Respinge” trimite codul motivului ales. */
@Composable
private fun RejectSheet(reasons: List<RejectionReasonDto>, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Lives inside the sheet's composition, so no reason is preselected each time the sheet opens.
    var chosen by remember { mutableStateOf<String?>(null) }
    PpbBottomSheet(onDismiss = onDismiss, title = "Motivul respingerii") {
        // Shows whatever `ui.reasons` holds at the moment. Rows appear once `loadReasons` has
        // filled it.
        reasons.forEach { reason ->
            Row(
                Modifier.fillMaxWidth().clickable { chosen = reason.code }.padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.md),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(PpbSpacing.md),
            ) {
                PpbIcon(if (chosen == reason.code) PpbIcons.radioActiv else PpbIcons.radio, contentDescription = null)
                Text(reason.label, style = PpbTokens.typography.bodyL, color = PpbColors.ink)
            }
        }
        // Sends the reason's `code`, not its label. The button stays disabled until a row is
        // picked.
        PpbPrimaryButton(
            label = "Respinge comanda",
            onClick = { chosen?.let(onConfirm) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = PpbSpacing.lg),
            enabled = chosen != null,
        )
    }
}
