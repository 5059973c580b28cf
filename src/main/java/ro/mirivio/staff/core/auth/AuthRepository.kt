/*
 * Signs staff in and refreshes the session against the API, keeping the results in TokenStore.
 * login and bootstrap both run the network call inside runCatching and pass any failure through
 * mapError, so callers only receive HumanReadableError failures. On success, login saves token,
 * role and abilities, while bootstrap keeps the token and updates role, abilities and the stale
 * flag. The other methods read or clear TokenStore directly.
 */
package ro.mirivio.staff.core.auth

import javax.inject.Inject
import javax.inject.Singleton

import ro.mirivio.staff.core.network.ApiErrors
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.LoginRequest
import ro.mirivio.staff.core.network.MeData
import ro.mirivio.staff.core.network.TokenData

/**
 * Autentifică staff-ul. Tokenul + abilitățile se persistă criptat la succes
 * (EncryptedSharedPreferences).
 */
@Singleton
class AuthRepository
    @Inject
    constructor(
        private val api: ApiService,
        private val tokenStore: TokenStore,
    ) {
        suspend fun login(
            email: String,
            password: String,
        ): Result<TokenData> {
            val result =
                runCatching {
                    // The device name sent here comes from TokenStore, which creates and persists
                    // its short ID the first time it is read.
                    api.login(LoginRequest(email, password, tokenStore.deviceName)).data
                }.mapError()
            // Saving happens only on success, so a failed login leaves any previously stored
            // session as it was.
            result.onSuccess { data ->
                tokenStore.save(data.token, data.role, data.abilities)
            }
            return result
        }

        /**
         * Pornire la rece: reîmprospătează abilitățile printr-un call `/me` autentificat.
         * Persistă rolul/abilitățile reîmprospătate și marcajul stale primit de la server.
         */
        suspend fun bootstrap(): Result<MeData> {
            return runCatching {
                api.me().data.also { data ->
                    tokenStore.updateSession(
                        role = data.role,
                        abilities = data.abilities,
                        stale = data.abilities_stale,
                    )
                }
            }.mapError()
        }

        /** Orice eșec devine un [HumanReadableError] cu mesaj lizibil. */
        private fun <T> Result<T>.mapError(): Result<T> =
            exceptionOrNull()?.let { Result.failure(HumanReadableError(ApiErrors.humanize(it))) }
                ?: this

        fun hasToken(): Boolean = tokenStore.token != null

        fun abilities(): Set<String> = tokenStore.abilities

        fun abilitiesStale(): Boolean = tokenStore.abilitiesStale

        fun logout() = tokenStore.clear()
    }
