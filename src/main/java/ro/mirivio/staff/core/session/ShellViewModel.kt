package ro.mirivio.staff.core.session

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ro.mirivio.staff.core.auth.AuthRepository
import ro.mirivio.staff.navigation.Zones

/** Starea shell-ului, citită din sesiunea salvată. */
@HiltViewModel
class ShellViewModel @Inject constructor(
    private val auth: AuthRepository,
) : ViewModel() {

    private val state = MutableStateFlow(ShellState())
    val ui: StateFlow<ShellState> = state

    init { refresh() }

    /** Recitește pe loc zonele și marcajul stale, înainte de o navigare care depinde de ele. */
    fun refresh() {
        state.value = ShellState(Zones.forAbilities(auth.abilities()), auth.abilitiesStale())
    }
}
