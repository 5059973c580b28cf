/*
 * Builds one composable lambda that stacks four state components in a single column: loading,
 * empty, error and the offline banner. A caption Text in ink color with bodyL typography and md
 * padding comes before each component. The first three components get a full-width surface
 * background with md padding, and an xxl spacer follows each of them. The whole column sits on the
 * canvas color inside an outer Box.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

// Preview gallery showing each state component with a caption above it.
internal object `ComposableSingletons$PpbStatesKt` {
    /**
     * The outer Box paints the canvas color first and then pads by md, so the canvas shows around
     * every caption and component.
     */
    val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(PpbColors.canvas)
                .padding(PpbSpacing.md)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Loading State",
                    modifier = Modifier.padding(PpbSpacing.md),
                    color = PpbColors.ink,
                    style = PpbTokens.typography.bodyL
                )
                // Background comes before padding in this chain, so the surface color also fills
                // the md padding around the component's content.
                PpbLoadingState(
                    "Se încarcă comenzile...",
                    Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .padding(PpbSpacing.md)
                )
                // The xxl gap ends one caption-component pair before the next caption starts.
                Spacer(Modifier.height(PpbSpacing.xxl))

                Text(
                    text = "Empty State",
                    modifier = Modifier.padding(PpbSpacing.md),
                    color = PpbColors.ink,
                    style = PpbTokens.typography.bodyL
                )
                // Two strings are passed positionally, and the modifier is passed by name after
                // them.
                PpbEmptyState(
                    "Nicio comandă",
                    "Zonele nu au comenzi în așteptare",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .padding(PpbSpacing.md)
                )
                Spacer(Modifier.height(PpbSpacing.xxl))

                Text(
                    text = "Error State",
                    modifier = Modifier.padding(PpbSpacing.md),
                    color = PpbColors.ink,
                    style = PpbTokens.typography.bodyL
                )
                // The second argument is an empty lambda, so the callback PpbErrorState receives
                // does nothing in this preview.
                PpbErrorState(
                    "A apărut o problemă la conectare",
                    {},
                    Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .padding(PpbSpacing.md)
                )
                Spacer(Modifier.height(PpbSpacing.xxl))

                Text(
                    text = "Offline Banner",
                    modifier = Modifier.padding(PpbSpacing.md),
                    color = PpbColors.ink,
                    style = PpbTokens.typography.bodyL
                )
                // The banner gets no modifier, so it lacks the surface background and padding of
                // the components above. No spacer follows because it is last.
                PpbOfflineBanner()
            }
        }
    }
}
