/*
 * Runs a login form whose screen sends field edits through onEmail and onPassword, calls login,
 * and observes ui. login checks the input, sets loading and calls auth.login in viewModelScope. On
 * success it sets goTo, and the screen must then call onNavigated to clear goTo, loading and the
 * password. On failure it clears loading and shows the error's message.
 */
package ro.mirivio.staff.features.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.auth.AuthRepository
import ro.mirivio.staff.core.gateway.PushGateway
import ro.mirivio.staff.navigation.Routes
import ro.mirivio.staff.navigation.Zones

/**
 * Holds the login form state and, on a successful login, lands the user
 * in the default zone their abilities grant.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val auth: AuthRepository,
    private val push: PushGateway,
) : ViewModel() {

    private val state = MutableStateFlow(LoginUiState())
    val ui: StateFlow<LoginUiState> = state

    /**
     * Any edit clears a shown error.
     */
    fun onEmail(value: String) { state.update { it.copy(email = value, error = null) } }
    fun onPassword(value: String) { state.update { it.copy(password = value, error = null) } }

    /** Clears [LoginUiState.goTo] and the password once navigation has happened. */
    fun onNavigated() { state.update { it.copy(goTo = null, loading = false, password = "") } }

    fun login() {
        val current = state.value
        // Ignores repeat taps while a request runs; after success loading stays true until
        // onNavigated, so login stays blocked until then.
        if (current.loading) return
        if (current.email.isBlank() || current.password.isBlank()) {
            state.update { it.copy(error = "Completează emailul și parola.") }
            return
        }

        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // Uses the snapshot taken before loading was set; only the email is trimmed.
            auth.login(current.email.trim(), current.password)
                .onSuccess { session ->
                    // Runs in its own coroutine so it never blocks navigation.
                    viewModelScope.launch { push.afterLogin() }
                    val reachable = Zones.forAbilities(session.abilities.toSet())
                    val destination = Zones.defaultZone(reachable)
                    // With no default zone, falls back to the no-zones route for the first entry
                    // of roles, or role when roles is empty.
                    state.update { it.copy(goTo = destination?.graphRoute ?: Routes.noZones(session.roles.firstOrNull() ?: session.role)) }
                }
                .onFailure { err ->
                    state.update { it.copy(loading = false, error = err.message) }
                }
        }
    }
}
