/*
 * Registers and unregisters the stored push token with the API and binds this class as the app's
 * PushGateway. Both calls skip the network when no token is stored and swallow any failure.
 */
package ro.mirivio.staff.core.gateway

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import ro.mirivio.staff.core.auth.TokenStore
import ro.mirivio.staff.core.network.ApiService
import ro.mirivio.staff.core.network.DeviceTokenRequest

/** Trimite tokenul push din [TokenStore] la `devices`; eșecurile nu opresc fluxul. */
class PushRegistrarGateway @Inject constructor(
    private val api: ApiService,
    private val tokenStore: TokenStore,
) : PushGateway {
    override suspend fun afterLogin() {
        // No stored push token means there is nothing to register, so the API is not called.
        val token = tokenStore.pushToken ?: return
        // runCatching discards the result and any exception, so a failed registration never
        // interrupts login.
        runCatching { api.registerDevice(DeviceTokenRequest(token)) }
    }

    override suspend fun beforeLogout() {
        // Without a token there is nothing to withdraw on the server.
        val token = tokenStore.pushToken ?: return
        // A failed unregister is ignored, so logout carries on.
        runCatching { api.unregisterDevice(DeviceTokenRequest(token)) }
    }
}

@Module
@InstallIn(SingletonComponent::class)
interface GatewayModule {
    /**
     * Every injection of PushGateway in the singleton graph receives PushRegistrarGateway.
     */
    @Binds fun pushGateway(impl: PushRegistrarGateway): PushGateway
}
