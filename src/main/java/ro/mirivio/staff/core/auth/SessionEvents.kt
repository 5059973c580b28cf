package ro.mirivio.staff.core.auth

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Semnalează expirarea sesiunii către ascultători, printr-un [SharedFlow]
 * la nivel de aplicație.
 */
@Singleton
class SessionEvents
    @Inject
    constructor() {
        // One buffer slot lets tryEmit succeed from non-suspending code. A second signal while one
        // is still buffered is dropped, and with no subscribers nothing is kept.
        private val expiredFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val expired: SharedFlow<Unit> = expiredFlow

        fun emitExpired() {
            expiredFlow.tryEmit(Unit)
        }
    }
