package ro.mirivio.staff

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import ro.mirivio.staff.core.auth.SessionEvents
import ro.mirivio.staff.core.auth.TokenStore
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.AuthInterceptor
import ro.mirivio.staff.core.network.NetworkModule
import ro.mirivio.staff.stubs.FakeAndroidKeyStore
import ro.mirivio.staff.stubs.StaffApiStub

/**
 * A fresh stand-in server per test, with the app pointed at it; [api] is the app's own network stack
 * (NetworkModule, AuthInterceptor, TokenStore) for tests that build view models by hand.
 */
class StubBackend : ExternalResource() {
    val stub = StaffApiStub()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val tokenStore by lazy { TokenStore(context) }
    val sessionEvents by lazy { SessionEvents() }
    val api: ApiService by lazy {
        NetworkModule.apiService(NetworkModule.retrofit(context,
            NetworkModule.okHttp(AuthInterceptor(tokenStore, sessionEvents)), NetworkModule.json()))
    }

    override fun before() {
        FakeAndroidKeyStore.install()
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, stub.start())
    }

    override fun after() = stub.shutdown()

    /** Stores a session for the seed user [email], as a login would. */
    fun signIn(email: String) {
        val user = stub.user(email)
        tokenStore.save(stub.issueToken(user), user.role, user.abilities)
    }
}

/** Waits for a condition on state outside the UI, letting the main looper run replies from the server. */
fun ComposeTestRule.await(timeoutMillis: Long = 10_000, condition: () -> Boolean) = waitUntil(timeoutMillis) { waitForIdle(); condition() }
