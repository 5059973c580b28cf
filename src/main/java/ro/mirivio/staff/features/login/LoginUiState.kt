package ro.mirivio.staff.features.login

/**
 * Immutable form snapshot; every change is a copy pushed through the StateFlow.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    /** Null until login succeeds; then the graph to open next. */
    val goTo: String? = null,
)
