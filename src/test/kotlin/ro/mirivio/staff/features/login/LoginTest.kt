/*
 * Checks LoginScreen's two refusals against the stub backend. A wrong password shows the server's
 * message and leaves no token stored, while a missing field is caught on the device before any
 * request.
 */
package ro.mirivio.staff.features.login

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.core.auth.AuthRepository
import ro.mirivio.staff.core.gateway.PushRegistrarGateway

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private var goTo: String? = null

    private fun login(email: String, password: String) {
        // The view model gets the real auth repository and push registrar, both wired to the
        // stub's API and token store.
        val vm = LoginViewModel(AuthRepository(backend.api, backend.tokenStore), PushRegistrarGateway(backend.api, backend.tokenStore))
        rule.setContent { LoginScreen(onLoggedIn = { goTo = it }, viewModel = vm) }
        // A field is typed into only when its argument is non-empty, so an empty argument leaves
        // that field blank.
        if (email.isNotEmpty()) rule.onNodeWithTag("email").performTextInput(email)
        if (password.isNotEmpty()) rule.onNodeWithTag("password").performTextInput(password)
        rule.onNodeWithTag("loginButton").performClick()
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        login("bucatarie@staff.test", "gresit")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Email sau parolă greșite.").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("error").assertExists()
        // A failed login must not leave a token in the store.
        assertNull(backend.tokenStore.token)
    }

    @Test
    fun emptyFieldAsksForBothAndSendsNothing() {
        login("bucatarie@staff.test", "")
        rule.onNodeWithText("Completează emailul și parola.").assertExists()
        // Zero requests shows that the check ran before anything was sent.
        assertEquals(0, backend.stub.requestCount)
    }
}
