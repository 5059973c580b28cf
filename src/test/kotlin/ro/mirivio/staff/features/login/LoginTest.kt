package ro.mirivio.staff.features.login

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.auth.AuthRepository
import ro.mirivio.staff.core.gateway.PushRegistrarGateway
import ro.mirivio.staff.stubs.StaffApiStub.Companion.PASSWORD

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private var goTo: String? = null

    private fun login(email: String, password: String) {
        val vm = LoginViewModel(AuthRepository(backend.api, backend.tokenStore), PushRegistrarGateway(backend.api, backend.tokenStore))
        rule.setContent { LoginScreen(onLoggedIn = { goTo = it }, viewModel = vm) }
        if (email.isNotEmpty()) rule.onNodeWithTag("email").performTextInput(email)
        if (password.isNotEmpty()) rule.onNodeWithTag("password").performTextInput(password)
        rule.onNodeWithTag("loginButton").performClick()
    }

    @Test
    fun kitchenUserLandsInKitchenAndRegistersPushToken() {
        backend.tokenStore.pushToken = "push-1"
        login("bucatarie@staff.test", PASSWORD)
        rule.await { goTo != null }
        assertEquals("zone/kitchen", goTo)
        assertNotNull(backend.tokenStore.token)
        rule.await { backend.stub.devices[2L]?.contains("push-1") == true }
    }

    @Test
    fun userWithoutZonesGoesToNoZones() {
        login("fara-zona@staff.test", PASSWORD)
        rule.await { goTo != null }
        assertEquals("no-zones/cleaner", goTo)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        login("bucatarie@staff.test", "gresit")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Email sau parolă greșite.").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("error").assertExists()
        assertNull(backend.tokenStore.token)
    }

    @Test
    fun emptyFieldAsksForBothAndSendsNothing() {
        login("bucatarie@staff.test", "")
        rule.onNodeWithText("Completează emailul și parola.").assertExists()
        assertEquals(0, backend.stub.requestCount)
    }

    @Test
    fun unauthorizedWithStoredTokenClearsItAndSignalsExpiry() = runBlocking {
        backend.tokenStore.save("revoked-token", "cook", listOf("kitchen"))
        val expired = async { withTimeout(5_000) { backend.sessionEvents.expired.first() } }
        yield()
        assertTrue(runCatching { backend.api.me() }.isFailure)
        expired.await()
        assertNull(backend.tokenStore.token)
    }
}
