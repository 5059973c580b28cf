/*
 * Shows the courier's delivery list: the courier's own unfinished deliveries first, then those
 * ready to be claimed. While on screen it refreshes the list every `REFRESH_MS`. Each row's
 * buttons depend on its status and call the view model's `start`, `release` and `claim`, or
 * navigate to the delivery or handover screen. `busyId` from the view model disables row taps and
 * the action buttons while any action runs. `DELIVERY_STATUS` turns status codes into labels;
 * unknown codes are shown as they are.
 */
package ro.mirivio.staff.features.courier

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import ro.mirivio.staff.core.network.DeliveryDto
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbEmptyState
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.components.PpbTopBar
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** Cât de des se reîmprospătează lista cât timp e pe ecran. */
private const val REFRESH_MS = 15_000L

/** Starea livrării, pe înțelesul curierului. */
internal val DELIVERY_STATUS = mapOf(
    "waiting" to "În pregătire",
    "ready" to "De preluat",
    "claimed" to "Preluată",
    "picked_up" to "În drum",
    "arrived" to "La client",
    "delivered" to "Livrată",
    "undelivered" to "Nelivrată",
)

@Composable
fun CourierScreen(
    onLogout: () -> Unit,
    zoneTabs: List<PpbZoneTab>,
    activeZoneRoute: String,
    onNavigateZone: (String) -> Unit,
    openDelivery: (String) -> Unit,
    openHandover: (String) -> Unit,
    openCash: () -> Unit,
    viewModel: CourierViewModel = hiltViewModel(),
) {
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // Se reîmprospătează doar cât timp ecranul e compus.
    LaunchedEffect(viewModel) {
        // Keyed on `viewModel`, so recomposition does not restart the loop. The first refresh runs
        // immediately, and leaving the composition cancels the loop.
        while (true) {
            viewModel.refresh()
            // `refresh` launches its own coroutine and returns at once. The 15 000 ms therefore
            // count from when each request starts, not from when it ends.
            delay(REFRESH_MS)
        }
    }
    Column(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        PpbTopBar(
            tabs = zoneTabs,
            activeRoute = activeZoneRoute,
            onNavigate = onNavigateZone,
            title = { Text("Livrări", style = PpbTokens.typography.titleM, color = PpbColors.ink) },
            actions = {
                Text("Casa", Modifier.clickable(onClick = openCash).padding(PpbSpacing.sm),
                    style = PpbTokens.typography.label, color = PpbColors.action)
                PpbTopNavTrailingActions(onLogout = onLogout)
            },
        )
        // Branch order matters. The loader shows only until the first load ends. The full error
        // page shows only when both lists are empty. Otherwise an error is shown inside the list.
        when {
            ui.loading -> PpbLoadingState("Se încarcă livrările…")
            ui.error != null && ui.mine.isEmpty() && ui.available.isEmpty() ->
                PpbErrorState(ui.error.orEmpty(), viewModel::refresh)
            // A successful load that returns no matching deliveries ends up here.
            ui.mine.isEmpty() && ui.available.isEmpty() ->
                PpbEmptyState("Nicio livrare", "Comenzile gata de livrat apar aici.")
            else -> LazyColumn(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
            ) {
                // After a failed refresh or action, the last lists stay visible and the error sits
                // above them.
                ui.error?.let { item { Text(it, Modifier.padding(PpbSpacing.lg), color = PpbColors.action) } }
                if (ui.mine.isNotEmpty()) item { CourierSection("Ale mele") }
                // The `public_id` key keeps each row tied to the same delivery as refreshes
                // reorder the list.
                items(ui.mine, key = { it.public_id }) { delivery ->
                    CourierRow(delivery, ui.busyId == null, openDelivery) {
                        // Only "claimed" and "arrived" get buttons. Any other status, such as
                        // "picked_up", shows the row alone.
                        when (delivery.status) {
                            "claimed" -> {
                                // "Pornește" and "Eliberează" are disabled while `busyId` is set.
                                // "Predă" only navigates, so it is not gated.
                                PpbPrimaryButton("Pornește", { viewModel.start(delivery.public_id) }, enabled = ui.busyId == null)
                                PpbSecondaryButton("Eliberează", { viewModel.release(delivery.public_id) }, enabled = ui.busyId == null)
                            }
                            "arrived" -> PpbPrimaryButton("Predă", { openHandover(delivery.public_id) })
                        }
                    }
                }
                if (ui.available.isNotEmpty()) item { CourierSection("De preluat") }
                items(ui.available, key = { it.public_id }) { delivery ->
                    CourierRow(delivery, ui.busyId == null, openDelivery) {
                        // "Preia" calls `claim`. The list is reloaded after the call, so a claimed
                        // delivery can move into the upper section.
                        PpbPrimaryButton("Preia", { viewModel.claim(delivery.public_id) }, enabled = ui.busyId == null)
                    }
                }
            }
        }
    }
}

/**
 * The title is upper-cased, so the section headings always show in capitals.
 */
@Composable
private fun CourierSection(title: String) {
    Text(title.uppercase(), Modifier.padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.sm),
        style = PpbTokens.typography.label, color = PpbColors.muted)
}

/** Un rând: comanda, starea, adresa, clientul și suma de încasat, apoi butoanele. */
@Composable
private fun CourierRow(
    delivery: DeliveryDto,
    enabled: Boolean,
    openDelivery: (String) -> Unit,
    buttons: @Composable () -> Unit,
) {
    // Modifier order matters. The outer padding insets the background, the tap area covers the
    // background, and the inner padding sits inside both. Row taps are turned off while an action
    // runs.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = PpbSpacing.lg)
            .background(PpbColors.surface)
            .clickable(enabled = enabled) { openDelivery(delivery.public_id) }
            .padding(PpbSpacing.md),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.xs),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("#${delivery.order_number}", style = PpbTokens.typography.titleM, color = PpbColors.ink)
            // A status missing from `DELIVERY_STATUS` falls back to the raw code.
            Text(DELIVERY_STATUS[delivery.status] ?: delivery.status, style = PpbTokens.typography.status, color = PpbColors.action)
        }
        delivery.address?.let { Text(it, style = PpbTokens.typography.bodyM, color = PpbColors.ink) }
        // Null parts are dropped before joining. With only zone and phone, the line reads "zone ·
        // phone" with no empty separators.
        Text(listOfNotNull(delivery.zone, delivery.customer, delivery.phone).joinToString(" · "), style = PpbTokens.typography.bodyM, color = PpbColors.muted)
        Text("De încasat: ${StaffFormatters.lei(delivery.to_collect)}", style = PpbTokens.typography.numeric, color = PpbColors.ink)
        // The caller fills this slot, so rows without buttons render an empty row.
        Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) { buttons() }
    }
}
