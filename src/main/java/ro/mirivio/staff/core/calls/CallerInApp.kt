package ro.mirivio.staff.core.calls

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Fișa apelului predat, arătată peste interfață de [CallerInAppHost] până e închisă sau până
 * ecranul operatorului preia apelul.
 */
@Singleton
class CallerInApp @Inject constructor(private val handoff: IncomingCallHandoff) {
    val peek: Flow<CallerPeek?> = handoff.pending.map { it?.peek }

    /** Închiderea fișei renunță la apelul predat. */
    fun dismiss() = handoff.clear()
}
