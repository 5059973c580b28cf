package ro.mirivio.staff.core.session

/** Date păstrate pentru utilizatorul autentificat, șterse la delogare. */
interface UserScopedStore {
    fun clear()
}
