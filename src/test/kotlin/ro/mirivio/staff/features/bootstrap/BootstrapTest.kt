/*
 * Renders BootstrapScreen with a BootstrapViewModel over AuthRepository and the token store, and
 * records in went where its three callbacks lead: login, a zone route, or no-zones with the role.
 * start blocks until one of them fires. The tests cover an unreachable server, a token the server
 * no longer knows, and a user with no zones.
 */
package ro.mirivio.staff.features.bootstrap

import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.mirivio.staff.StubBackend
import ro.mirivio.staff.await
import ro.mirivio.staff.core.auth.AuthRepository

/** Start-up branches that the MainActivity tests (ShellTest) do not take. */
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
    fun failedMeKeepsTheStoredAbilities() {
        backend.signIn("curier@staff.test")
        // The stub is shut down after sign-in, so the profile request fails and the abilities
        // stored at sign-in still route the courier to zone/courier.
        backend.stub.shutdown()
        start()
        assertEquals("zone/courier", went)
    }

    @Test
    fun revokedTokenGoesToLogin() {
        backend.signIn("curier@staff.test")
        // The server no longer knows the token, so the app must clear its stored token and go to
        // login.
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
}
