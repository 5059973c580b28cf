/*
 * Holds three fixed composable lambdas that each render PpbProductNote with a no-op callback: one
 * with an empty note, one with a long note and one with a short note.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the configurator sheet previews.
internal object `ComposableSingletons$PpbConfiguratorSheetKt` {
    val lambda_1: @Composable () -> Unit = {
        PpbProductNote("", {})
    }

    /**
     * The long multi-clause note sets this preview apart from the other two.
     */
    val lambda_2: @Composable () -> Unit = {
        PpbProductNote(
            "fără ceapă, fără sare, bine făcută, tăiată în opt, adusă odată cu restul mesei",
            {}
        )
    }

    val lambda_3: @Composable () -> Unit = {
        PpbProductNote("fără ceapă", {})
    }
}
