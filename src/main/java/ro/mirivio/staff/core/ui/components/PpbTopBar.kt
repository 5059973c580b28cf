/*
 * Builds the shared top bar. It has a row with a title slot that takes the free width and an
 * actions slot at the end, then an optional scrollable row of zone tabs, then a hairline divider.
 * PpbTopBar compares each PpbZoneTab route with activeRoute to pick the highlighted tab, and hands
 * any other tab's route to onNavigate. No navigation state is held here, so the caller must
 * recompose with a new activeRoute after navigating.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/** O zonă oferită în bara de sus: ruta ei de start și eticheta. */
data class PpbZoneTab(val route: String, val label: String)

/**
 * Bara de sus a fiecărei zone: titlul și acțiunile, apoi tab-urile zonelor permise (doar când sunt
 * mai multe); tab-ul [activeRoute] e marcat, celelalte navighează prin [onNavigate].
 */
@Composable
fun PpbTopBar(
    tabs: List<PpbZoneTab>,
    activeRoute: String,
    onNavigate: (String) -> Unit,
    title: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // statusBarsPadding comes after background, so the surface colour also fills behind the status
    // bar while the content starts below it.
    Column(Modifier.fillMaxWidth().background(PpbColors.surface).statusBarsPadding()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.weight(1f)) { title() }
            actions()
        }
        // With zero or one tab there is no tab row at all, and the bar is just title, actions and
        // divider.
        if (tabs.size > 1) {
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = PpbSpacing.sm)) {
                tabs.forEach { tab ->
                    val active = tab.route == activeRoute
                    // The active tab is disabled for clicks, so tapping it never calls onNavigate
                    // with the route already shown. Its semantics still mark it as selected.
                    Column(
                        Modifier
                            .semantics { selected = active }
                            .clickable(enabled = !active) { onNavigate(tab.route) }
                            .padding(horizontal = PpbSpacing.md, vertical = PpbSpacing.sm),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(tab.label, style = PpbTokens.typography.label, color = if (active) PpbColors.action else PpbColors.muted)
                        // Every tab draws a 2dp underline, so all tabs stay the same height.
                        // Inactive tabs paint it in the surface colour, which hides it.
                        Box(Modifier.padding(top = PpbSpacing.xs).height(2.dp).fillMaxWidth()
                            .background(if (active) PpbColors.action else PpbColors.surface))
                    }
                }
            }
        }
        HorizontalDivider(thickness = PpbDimensions.hairline, color = PpbColors.hairline)
    }
}
