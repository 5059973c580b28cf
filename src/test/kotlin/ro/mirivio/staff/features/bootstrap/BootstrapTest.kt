package ro.mirivio.staff.features.bootstrap

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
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
import ro.mirivio.staff.core.session.LogoutViewModel
import ro.mirivio.staff.core.session.SessionLogout
import ro.mirivio.staff.core.session.UserScopedStore

@RunWith(RobolectricTestRunner::class)
class BootstrapTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createComposeRule()

    private var went: String? = null

    private fun start() {
        val vm = BootstrapViewModel(AuthRepository(backend.api, backend.tokenStore), backend.tokenStore)
        rule.setContent {
            BootstrapScreen({ went = "login" }, { went = it }, { went = "no-zones/$it" }, viewModel = vm)
        }
        rule.await { went != null }
    }

    @Test
    fun withoutTokenGoesToLogin() {
        start()
        assertEquals("login", went)
    }

    @Test
    fun storedTokenGoesThroughMeToTheFirstZone() {
        // Stored abilities from an older session; /me says the user is now a courier.
        backend.tokenStore.save(backend.stub.issueToken(backend.stub.user("curier@staff.test")), "cook", listOf("kitchen"))
        start()
        assertEquals("zone/courier", went)
    }

    @Test
    fun failedMeKeepsTheStoredAbilities() {
        backend.signIn("curier@staff.test")
        backend.stub.shutdown()
        start()
        assertEquals("zone/courier", went)
    }

    @Test
    fun revokedTokenGoesToLogin() {
        backend.signIn("curier@staff.test")
        backend.stub.tokens.clear()
        start()
        assertEquals("login", went)
        assertNull(backend.tokenStore.token)
    }

    @Test
    fun userWithoutZonesGoesToNoZonesWithTheRole() {
        backend.signIn("fara-zona@staff.test")
        start()
        assertEquals("no-zones/cleaner", went)
    }

    @Test
    fun noZonesLogoutUnregistersPushClearsSessionAndStores() {
        backend.signIn("fara-zona@staff.test")
        backend.tokenStore.pushToken = "push-7"
        backend.stub.devices[7L] = mutableSetOf("push-7")
        var cleared = false
        val store = object : UserScopedStore { override fun clear() { cleared = true } }
        val logout = LogoutViewModel(SessionLogout(PushRegistrarGateway(backend.api, backend.tokenStore), backend.tokenStore, setOf(store)))
        var loggedOut = false
        rule.setContent { NoZonesScreen("cleaner") { logout.logout { loggedOut = true } } }
        rule.onNodeWithText("Rolul tău (cleaner)", substring = true).assertExists()
        rule.onNodeWithText("Deconectare").performClick()
        rule.await { loggedOut }
        assertNull(backend.tokenStore.token)
        assertTrue(cleared)
        assertTrue(backend.stub.devices[7L]!!.isEmpty())
    }
}
