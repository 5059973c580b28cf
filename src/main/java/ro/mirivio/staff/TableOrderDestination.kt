/*
 * Supplies table order content for a session id, and every session shares one TableBillViewModel.
 */
package ro.mirivio.staff

import androidx.compose.runtime.Composable
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel
import ro.mirivio.staff.feature.waiter.presentation.TableOrderContent

/**
 * Each call passes the session id and the captured view model to TableOrderContent; nothing here
 * is remembered.
 */
internal fun TableOrderDestination(billViewModel: TableBillViewModel): @Composable (String) -> Unit =
    { sessionId ->
        TableOrderContent(sessionId = sessionId, billViewModel = billViewModel)
    }
