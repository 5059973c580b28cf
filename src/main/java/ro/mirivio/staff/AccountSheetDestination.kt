/*
 * Builds the account sheet's content from a dismiss callback supplied by the caller, and hooks
 * logout up to the given LogoutViewModel.
 */
package ro.mirivio.staff

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.features.account.AccountSheet

/**
 * onLogout is remembered per view model and toLogin, so recomposition keeps the same lambda;
 * AccountSheet's third argument is a remembered no-op.
 */
internal fun AccountSheetDestination(logoutViewModel: LogoutViewModel, toLogin: () -> Unit): @Composable (() -> Unit) -> Unit =
    { onDismiss ->
        val onLogout: () -> Unit = remember(logoutViewModel, toLogin) { { logoutViewModel.logout(toLogin) } }
        AccountSheet(
            onDismiss,
            onLogout,
            remember { {} },
        )
    }
