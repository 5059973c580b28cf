package ro.mirivio.staff.core.network

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response
import ro.mirivio.staff.core.auth.SessionEvents
import ro.mirivio.staff.core.auth.TokenStore

/**
 * Pune tokenul salvat pe fiecare cerere. Un 401 primit cu un token salvat înseamnă sesiune
 * expirată: tokenul se șterge (o singură dată) și se anunță expirarea.
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenStore: TokenStore,
    private val sessionEvents: SessionEvents,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Accept", "application/json")
        tokenStore.token?.let { request.header("Authorization", "Bearer $it") }
        val response = chain.proceed(request.build())
        if (response.code == 401 && tokenStore.clearIfPresent()) sessionEvents.emitExpired()
        return response
    }
}
