package ro.mirivio.staff.core.gateway

/** Înregistrarea dispozitivului pentru notificări push. */
interface PushGateway {
    /** După autentificare: trimite serverului tokenul push salvat, dacă există. */
    suspend fun afterLogin()

    /** La delogare: retrage tokenul push de pe server, dacă există. */
    suspend fun beforeLogout()
}
