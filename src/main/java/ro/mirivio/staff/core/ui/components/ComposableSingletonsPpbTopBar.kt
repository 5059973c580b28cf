/*
 * Wraps three lambda objects in composable lambda instances, each with its own integer key and
 * tracking set to false. Each result is cast to a Function2 taking a Composer and an Int.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas used by the top bar.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$PpbTopBarKt` {
    /**
     * The cast is unchecked, which the object-level Suppress annotation covers. Each key differs
     * from the keys of the other two instances.
     */
    val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1895931913, false, `ComposableSingletons$PpbTopBarKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -339958711, false, `ComposableSingletons$PpbTopBarKt$2`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1135495917, false, `ComposableSingletons$PpbTopBarKt$3`.INSTANCE
    ) as Function2<Composer, Int, Unit>
}
