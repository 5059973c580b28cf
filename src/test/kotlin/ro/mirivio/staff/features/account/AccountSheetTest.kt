package ro.mirivio.staff.features.account

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.feature.waiter.data.repository.WaiterRepositoryImpl

/** Hands [viewModels] to `hiltViewModel()` calls below it, in place of the app's Hilt graph. */
fun viewModelOwner(vararg viewModels: ViewModel) = object : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore().apply {
        viewModels.forEach { put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + it.javaClass.canonicalName, it) }
    }
}

@RunWith(RobolectricTestRunner::class)
class AccountSheetTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private fun hasText(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun trailingActionOpensSheetWithIdentityAndLogout() {
        backend.signIn("bucatarie@staff.test")
        var loggedOut = false
        val vm = AccountViewModel(WaiterRepositoryImpl(backend.api), backend.api)
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelOwner(vm)) {
                PpbTopNavTrailingActions(onLogout = { loggedOut = true })
            }
        }
        rule.onNodeWithContentDescription("Cont").performClick()
        rule.waitUntil(10_000) { hasText("Bogdan Bucătar") }
        listOf("bucatarie@staff.test", "Bucătar", "Restaurant Mirivio").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Deconectare").performScrollTo().performClick()
        assertTrue(loggedOut)
    }
}
