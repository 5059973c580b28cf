/*
 * Defines the owner's tabs and the shared frame pieces every owner screen is built from.
 * OwnerTabFrame stacks the zone top bar, a scrolling content column and the bottom tab bar;
 * OwnerDrillInFrame drops the bar and adds a back button for pages opened from a tab. OwnerLoaded
 * collects an OwnerLoadViewModel's state and draws loading, error or content, and OwnerFigure
 * draws the label-value rows the screens are made of.
 */
package ro.mirivio.staff.features.owner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.components.PpbTopBar
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.navigation.Routes
import ro.mirivio.staff.navigation.Zone

/** Tab-urile patronului; `route` e ruta din graful owner. Primele cinci stau în bara de jos. */
enum class OwnerTab(val route: String, val label: String) {
    /**
     * Declaration order matters: the bottom bar shows the first five entries, so OPS and
     * ZONES_LATE, declared last, are reachable only through navigation such as the home rows.
     */
    HOME(Routes.OWNER, "Acasă"),
    SALES(Routes.OWNER_SALES, "Vânzări"),
    ATTENTION(Routes.OWNER_ATTENTION, "Atenție"),
    PEAK(Routes.OWNER_PEAK, "Vârfuri"),
    DELIVERIES(Routes.OWNER_DELIVERIES, "Livrări"),
    OPS(Routes.OWNER_OPS, "Timpi"),
    ZONES_LATE(Routes.OWNER_ZONES, "Zone întârziate"),
}

/** Bara de jos cu tab-urile patronului; tab-ul [active] e marcat. */
@Composable
fun OwnerTabBar(active: OwnerTab, onTabSelected: (OwnerTab) -> Unit) {
    Column(Modifier.fillMaxWidth().background(PpbColors.surface)) {
        HorizontalDivider(thickness = PpbDimensions.hairline, color = PpbColors.hairline)
        Row(Modifier.fillMaxWidth()) {
            // Each tab gets an equal share of the width; the active one is marked selected for
            // accessibility and is not clickable, so tapping it does not navigate to itself.
            OwnerTab.entries.take(5).forEach { tab ->
                val isActive = tab == active
                Text(
                    tab.label,
                    style = PpbTokens.typography.label,
                    color = if (isActive) PpbColors.action else PpbColors.muted,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f).semantics { selected = isActive }
                        .clickable(enabled = !isActive) { onTabSelected(tab) }.padding(vertical = PpbSpacing.md),
                )
            }
        }
    }
}

/** Un ecran-tab al patronului: bara zonelor, conținutul și bara tab-urilor. */
@Composable
internal fun OwnerTabFrame(
    tab: OwnerTab,
    onLogout: () -> Unit,
    onTabSelected: (OwnerTab) -> Unit,
    zones: List<PpbZoneTab>,
    onZoneClick: (String) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        // The owner zone route is passed as the current zone, so the zone switcher marks it on
        // every owner tab.
        PpbTopBar(zones, Zone.OWNER.route, onZoneClick, title = { OwnerTitle(tab.label) },
            actions = { PpbTopNavTrailingActions(onLogout = onLogout) })
        // weight(1f) lets the content scroll while the bottom bar stays on screen.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(PpbSpacing.lg), content = content)
        OwnerTabBar(tab, onTabSelected)
    }
}

/** O pagină de detaliu a patronului, cu „Înapoi”. */
@Composable
internal fun OwnerDrillInFrame(title: String, onNavigateBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        // An empty zone list and a no-op click leave the drill-in page without zone switching.
        PpbTopBar(emptyList(), Zone.OWNER.route, {}, title = { OwnerTitle(title) },
            actions = { PpbSecondaryButton(label = "Înapoi", onClick = onNavigateBack) })
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(PpbSpacing.lg), content = content)
    }
}

@Composable
private fun OwnerTitle(text: String) = Text(text, style = PpbTokens.typography.titleM, color = PpbColors.ink)

/** Încărcare, eroare cu „Reîncearcă” sau datele încărcate de [viewModel]. */
@Composable
internal fun <T> OwnerLoaded(viewModel: OwnerLoadViewModel<T>, content: @Composable (T) -> Unit) {
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    val data = ui.data
    // The order decides precedence: loading wins over an error and an error over data; not
    // loading, no error and null data draws nothing.
    when {
        ui.loading -> PpbLoadingState("Se încarcă…")
        // Retry calls refresh on the same view model.
        ui.error != null -> PpbErrorState(ui.error.orEmpty(), onRetry = viewModel::refresh)
        data != null -> content(data)
    }
}

/** Un rând: eticheta și valoarea; cu [onClick], rândul deschide o pagină. */
@Composable
internal fun OwnerFigure(label: String, value: String, onClick: (() -> Unit)? = null) {
    // The row is clickable only when onClick is given, so plain figure rows get no click handling.
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = PpbSpacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, style = PpbTokens.typography.bodyM, color = PpbColors.muted, modifier = Modifier.weight(1f))
        Text(value, style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
    }
    // Each row ends with a hairline divider, including the last.
    HorizontalDivider(thickness = PpbDimensions.hairline, color = PpbColors.hairline)
}
