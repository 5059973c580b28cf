package ro.mirivio.staff.core.session

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds
import javax.inject.Inject
import javax.inject.Singleton
import ro.mirivio.staff.core.auth.TokenStore
import ro.mirivio.staff.core.gateway.PushGateway

/**
 * Delogarea: retrage tokenul push (cât timp sesiunea îl mai poate autentifica), șterge sesiunea,
 * apoi golește fiecare [UserScopedStore].
 */
@Singleton
class SessionLogout @Inject constructor(
    private val push: PushGateway,
    private val tokenStore: TokenStore,
    private val stores: Set<@JvmSuppressWildcards UserScopedStore>,
) {
    suspend fun logout() {
        push.beforeLogout()
        tokenStore.clear()
        stores.forEach { it.clear() }
    }
}

/** Mulțimea [UserScopedStore]; fiecare store se adaugă cu `@IntoSet`, iar mulțimea poate fi goală. */
@Module
@InstallIn(SingletonComponent::class)
interface UserScopedStoresModule {
    @Multibinds fun userScopedStores(): Set<UserScopedStore>
}
