package ro.mirivio.staff.core.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Delogarea din orice ecran; [logout] cheamă `onDone` după ce sesiunea a fost ștearsă. */
@HiltViewModel
class LogoutViewModel @Inject constructor(
    private val sessionLogout: SessionLogout,
) : ViewModel() {
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            sessionLogout.logout()
            onDone()
        }
    }
}
