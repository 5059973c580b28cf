/*
 * Holds two reusable row contents for the version UI's buttons: a muted body-text label and an
 * uppercased label-style text.
 */
package ro.mirivio.staff.core.version

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import java.util.Locale

import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * Button contents used by the app version UI.
 */
internal object ComposableSingletonsAppVersionUiKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Mai târziu", color = PpbColors.muted, style = PpbTokens.typography.bodyM)
    }

    /**
     * Locale.ROOT makes the uppercasing independent of the device language.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("Actualizează".uppercase(Locale.ROOT), style = PpbTokens.typography.label)
    }
}
