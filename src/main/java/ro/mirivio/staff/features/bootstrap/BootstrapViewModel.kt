package ro.mirivio.staff.features.bootstrap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.auth.AuthRepository
import ro.mirivio.staff.core.auth.TokenStore
import ro.mirivio.staff.navigation.Zones

/** Unde duce pornirea. */
sealed interface BootstrapTarget {
    data object Login : BootstrapTarget
    data class Zone(val graphRoute: String) : BootstrapTarget
    data class NoZones(val role: String) : BootstrapTarget
}

/**
 * Pornirea la rece: fără token → login; cu token → `/me` reîmprospătează abilitățile, apoi prima
 * zonă permisă sau ecranul fără zone. Un `/me` eșuat păstrează abilitățile salvate; unul care a
 * șters sesiunea (401) duce la login.
 */
@HiltViewModel
class BootstrapViewModel @Inject constructor(
    private val auth: AuthRepository,
    private val tokenStore: TokenStore,
) : ViewModel() {

    private val state = MutableStateFlow<BootstrapTarget?>(null)
    val target: StateFlow<BootstrapTarget?> = state

    init {
        viewModelScope.launch {
            if (auth.hasToken()) auth.bootstrap()
            state.value = if (!auth.hasToken()) BootstrapTarget.Login
            else Zones.defaultZone(Zones.forAbilities(auth.abilities()))?.let { BootstrapTarget.Zone(it.graphRoute) }
                ?: BootstrapTarget.NoZones(tokenStore.role.orEmpty())
        }
    }
}
