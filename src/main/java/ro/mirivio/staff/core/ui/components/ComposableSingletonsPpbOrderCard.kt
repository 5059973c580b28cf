/*
 * Keeps five composable lambdas that render PpbOrderCard from the shared previewModel or
 * barPreviewModel at the same previewNow. The variants differ only in action labels and the
 * incoming flag, which are overridden through copy.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the order card previews.
internal object `ComposableSingletons$PpbOrderCardKt` {
    val lambda_1: @Composable () -> Unit = {
        PpbOrderCard(previewModel, now = previewNow)
    }

    val lambda_2: @Composable () -> Unit = {
        PpbOrderCard(
            previewModel.copy(primaryActionLabel = "E gata"),
            now = previewNow
        )
    }

    /**
     * Sets primary, secondary and reject labels together, while lambda_2 overrides only the
     * primary label.
     */
    val lambda_3: @Composable () -> Unit = {
        PpbOrderCard(
            previewModel.copy(
                primaryActionLabel = "E gata",
                secondaryActionLabel = "Trimite la livrare",
                rejectActionLabel = "Respinge"
            ),
            now = previewNow
        )
    }

    val lambda_4: @Composable () -> Unit = {
        PpbOrderCard(barPreviewModel, now = previewNow)
    }

    /**
     * This is the only variant that sets isIncoming, and it pairs the flag with accept and reject
     * labels.
     */
    val lambda_5: @Composable () -> Unit = {
        PpbOrderCard(
            previewModel.copy(
                primaryActionLabel = "Acceptă",
                rejectActionLabel = "Respinge",
                isIncoming = true
            ),
            now = previewNow
        )
    }
}
